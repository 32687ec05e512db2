package moudle.cj.common.dataCore.event;

/**
 * 通知更改视频状态为播放
 */
public class VideoStatusToPlayEvent {
}
