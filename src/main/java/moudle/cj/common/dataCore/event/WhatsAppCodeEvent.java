/*
 * Event bundling several optional identifier strings, three code strings and two booleans for one
 * message; senders fill just the fields their case needs.
 */
package moudle.cj.common.dataCore.event;

/**
 * Only the implicit no-argument constructor exists, so all values arrive through setters after
 * creation.
 */
public class WhatsAppCodeEvent {
    /**
     * The four id strings carry no checks; any value, including null or empty, is stored as given.
     */
    private String backAIUpdateId;
    private String expiredId;
    private String updateId;
    /**
     * The two booleans default to false when never set.
     */
    private boolean closePage;
    private String id;
    private boolean endChat;

    /**
     * Each code string stays null until set, and its getter passes null through unchanged, unlike
     * the getter in HomeActionEvent.
     */
    private String smartBindCode;

    private String bindCode;
    private String loginCode;


    public String getBackAIUpdateId() {
        return backAIUpdateId;
    }

    public void setBackAIUpdateId(String backAIUpdateId) {
        this.backAIUpdateId = backAIUpdateId;
    }

    public String getExpiredId() {
        return expiredId;
    }

    public void setExpiredId(String expiredId) {
        this.expiredId = expiredId;
    }

    public String getUpdateId() {
        return updateId;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public boolean isClosePage() {
        return closePage;
    }

    public void setClosePage(boolean closePage) {
        this.closePage = closePage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEndChat() {
        return endChat;
    }

    public void setEndChat(boolean endChat) {
        this.endChat = endChat;
    }

    public String getSmartBindCode() {
        return smartBindCode;
    }

    public void setSmartBindCode(String smartBindCode) {
        this.smartBindCode = smartBindCode;
    }

    public String getBindCode() {
        return bindCode;
    }

    public void setBindCode(String bindCode) {
        this.bindCode = bindCode;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }
}
