/*
 * Event object describing a payment result. It carries a pay code kept as a string, an order
 * number, a boolean flag and an untyped payload. Each constructor fills a larger subset of these
 * fields, and the setters can change any of them afterwards.
 */
package moudle.cj.common.dataCore.pojo.pay;

public class PaySuccEvent {
    private String payCode;
    private String orderNo;
    private boolean bCko;

    /**
     * Untyped payload; receivers must cast it to whatever type the sender put in.
     */
    private Object obj;

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    public boolean isbCko() {
        return bCko;
    }

    public void setbCko(boolean bCko) {
        this.bCko = bCko;
    }

    public PaySuccEvent() {
    }

    /**
     * The int code is stored as its decimal string, so 200 becomes "200" and getPayCode returns
     * that text.
     */
    public PaySuccEvent(int code, String orderNo) {
        this.payCode =String.valueOf(code);
        this.orderNo = orderNo;
    }

    public PaySuccEvent(String code, String orderNo) {
        this.payCode = code;
        this.orderNo = orderNo;
    }

    public PaySuccEvent(String code, String orderNo,boolean bCko) {
        this.payCode = code;
        this.orderNo = orderNo;
        this.bCko = bCko;
    }
    public PaySuccEvent(String code, String orderNo,boolean bCko,Object obj) {
        this.payCode = code;
        this.orderNo = orderNo;
        this.bCko = bCko;
        this.obj = obj;
    }


    /**
     * Never returns null: a missing code comes back as "".
     */
    public String getPayCode() {
        if (payCode == null) {
            return "";
        }
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * Unlike getPayCode, this may return null when no order number was set.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
