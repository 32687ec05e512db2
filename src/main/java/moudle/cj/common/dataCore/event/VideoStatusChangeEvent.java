/*
 * Holds no data; the type itself is the whole message.
 */
package moudle.cj.common.dataCore.event;

public class VideoStatusChangeEvent {
}
