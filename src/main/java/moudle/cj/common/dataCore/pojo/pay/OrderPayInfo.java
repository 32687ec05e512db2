/*
 * Parcelable carrier for an order's payment figures, its order type and its payment deadline.
 * orderType, which defaults to the normal type, is compared with the three ORDER_PAY_TYPE
 * constants. That comparison decides both the payment-channel string from getPayPalType and the
 * two boolean type checks. writeToParcel and the Parcel constructor must handle the twelve fields
 * in the same order, or values land in the wrong fields when an instance is rebuilt.
 */
package moudle.cj.common.dataCore.pojo.pay;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OrderPayInfo implements Parcelable {
    private String orderNo;//订单号
    private double finalAmount;//最终支付金额
    private int subOrders;//最终分拆订单数量
    private double total;//总价
    private int quantity;//商品数量
    private double deductible;//抵扣金额
    /**
     * Fee and shipping amounts, stored as given; nothing here sums them into finalAmount or
     * actual.
     */
    private double fees;
    private double shipping;
    private double actual;//实付款

    /**
     * The only values that getPayPalType and the type checks recognise for orderType.
     */
    public static final String ORDER_PAY_TYPE_NORMAL = "ORDER_PAY_TYPE_NORMAL";
    public static final String ORDER_PAY_TYPE_UNDELIVER = "ORDER_PAY_TYPE_UNDELIVER";
    public static final String ORDER_PAY_TYPE_DIRECT = "ORDER_PAY_TYPE_DIRECT";

    /**
     * The normal type is the default, so an object built by either constructor reports the
     * "paypal" channel until setOrderType changes it.
     */
    private String orderType = ORDER_PAY_TYPE_NORMAL;

    /**
     * Deadline kept in two forms, a string and a long. Each has its own setter, and nothing here
     * keeps them in step.
     */
    private String payExpireTime;
    private long payExpireTimestamp;

    /**
     * Channel strings returned by getPayPalType; the two non-normal ones name two channels
     * separated by a comma.
     */
    private final String NORMAL_ORDER_PAY_PAL_TYPE = "paypal";
    private final String UNDELIVER_ORDER_PAY_PAL_TYPE = "problemPackage,payeezy";
    private final String DIRECT_ORDER_PAY_PAL_TYPE = "accountBuyPaypal,payeezy";


    public long getPayExpireTimestamp() {
        return payExpireTimestamp;
    }

    public void setPayExpireTimestamp(long payExpireTimestamp) {
        this.payExpireTimestamp = payExpireTimestamp;
    }

    /**
     * TextUtils.equals handles null, so a null or unknown orderType falls through to "paypal". For
     * example, ORDER_PAY_TYPE_DIRECT yields "accountBuyPaypal,payeezy" and
     * ORDER_PAY_TYPE_UNDELIVER yields "problemPackage,payeezy".
     */
    public String getPayPalType() {
        if (TextUtils.equals(orderType, ORDER_PAY_TYPE_UNDELIVER)) {
            return UNDELIVER_ORDER_PAY_PAL_TYPE;
        } else if(TextUtils.equals(orderType, ORDER_PAY_TYPE_DIRECT)) {
            return DIRECT_ORDER_PAY_PAL_TYPE;
        }else {
            return NORMAL_ORDER_PAY_PAL_TYPE;
        }
    }

    /**
     * True only when orderType is ORDER_PAY_TYPE_UNDELIVER.
     */
    public boolean bDeliverOrder() {
        return TextUtils.equals(orderType, ORDER_PAY_TYPE_UNDELIVER);
    }

    public boolean bDirectOrder() {
        return TextUtils.equals(orderType, ORDER_PAY_TYPE_DIRECT);
    }

    public String getPayExpireTime() {
        return payExpireTime;
    }

    public void setPayExpireTime(String payExpireTime) {
        this.payExpireTime = payExpireTime;
    }

    /**
     * Never returns null: an unset order number comes back as "".
     */
    public String getOrderNo() {
        if (orderNo == null) {
            return "";
        }
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getFinalAmount() {
        return finalAmount;
    }

    public void setFinalAmount(double finalAmount) {
        this.finalAmount = finalAmount;
    }

    public int getSubOrders() {
        return subOrders;
    }

    public void setSubOrders(int subOrders) {
        this.subOrders = subOrders;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getDeductible() {
        return deductible;
    }

    public void setDeductible(double deductible) {
        this.deductible = deductible;
    }

    public double getFees() {
        return fees;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public double getShipping() {
        return shipping;
    }

    public void setShipping(double shipping) {
        this.shipping = shipping;
    }

    public double getActual() {
        return actual;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setActual(double actual) {
        this.actual = actual;
    }

    public OrderPayInfo() {

    }

    /**
     * Sets only the nine amount and count fields. orderType keeps its normal default,
     * payExpireTime stays null and payExpireTimestamp stays 0.
     */
    public OrderPayInfo(String orderNo, double finalAmount, int subOrders, double total, int quantity, double deductible, double fees, double shipping, double actual) {
        this.orderNo = orderNo;
        this.finalAmount = finalAmount;
        this.subOrders = subOrders;
        this.total = total;
        this.quantity = quantity;
        this.deductible = deductible;
        this.fees = fees;
        this.shipping = shipping;
        this.actual = actual;
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, double, int, double, int, four
     * doubles, two strings, then a long. A new field must go at the same position in both methods.
     */
    protected OrderPayInfo(Parcel in) {
        orderNo = in.readString();
        finalAmount = in.readDouble();
        subOrders = in.readInt();
        total = in.readDouble();
        quantity = in.readInt();
        deductible = in.readDouble();
        fees = in.readDouble();
        shipping = in.readDouble();
        actual = in.readDouble();
        orderType = in.readString();
        payExpireTime = in.readString();
        payExpireTimestamp = in.readLong();
    }

    /**
     * Android uses this Creator to rebuild instances from a Parcel; newArray only allocates the
     * array with null slots.
     */
    public static final Creator<OrderPayInfo> CREATOR = new Creator<OrderPayInfo>() {
        @Override
        public OrderPayInfo createFromParcel(Parcel in) {
            return new OrderPayInfo(in);
        }

        @Override
        public OrderPayInfo[] newArray(int size) {
            return new OrderPayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract that the Parcel constructor reads back.
        dest.writeString(orderNo);
        dest.writeDouble(finalAmount);
        dest.writeInt(subOrders);
        dest.writeDouble(total);
        dest.writeInt(quantity);
        dest.writeDouble(deductible);
        dest.writeDouble(fees);
        dest.writeDouble(shipping);
        dest.writeDouble(actual);
        dest.writeString(orderType);
        dest.writeString(payExpireTime);
        dest.writeLong(payExpireTimestamp);
    }


}
