/*
 * Holds no data; the type alone is the signal.
 */
package moudle.cj.common.dataCore.event;

public class LogOutEvent {
}
