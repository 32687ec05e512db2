package moudle.cj.common.base.pojo;

/**
 * Envelope of the services that answer with "code" and "msg" (forum).
 */
public class BaseCodeMsgResponse {
    public static final int SUCCESS = 200;
    private int code;
    private String msg;

    public boolean isSucc() {
        return code == SUCCESS;
    }

    public String getMsg() {
        return msg;
    }
}
