// Stand-in for the Getui push SDK (com.igexin.sdk, vendor repository only): the result of a
// command sent to the push service (the app reads nothing from it).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
