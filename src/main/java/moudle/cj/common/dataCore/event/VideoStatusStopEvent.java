package moudle.cj.common.dataCore.event;

/**
 * 通知更改视频状态为暂停
 */
public class VideoStatusStopEvent {
}
