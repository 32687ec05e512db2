package com.cj.accountmoudle.dataCore.bean.event;

/**
 * Posted when the user's login state changed (login, logout, account deleted), so the forum
 * screens load their data again; carries no data.
 */
public class ForumStatusChangeNeedReloadEvent {
}
