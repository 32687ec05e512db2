package com.cj.dropshipping.general.service.IM.receiver;

/**
 * A message pushed to the supplier chat; same shape as the chat service's socket payload.
 */
public class SendMessageReceiver extends MsgNewReceiver {
}
