/*
 * Holds a quoted message's type, its URL-encoded content, its message and product ids, and a JSON
 * string of extra information. bSourcingCard parses that extra information as a SourcingBean to
 * decide whether the quote is a sourcing card. The content helpers work like those of
 * MessageContentBean: URL-decode content, then parse the decoded text as a ModelMessageBean.
 */
package com.cj.dropshipping.general.service.IM.param;

import android.text.TextUtils;

import com.cj.dropshipping.dataCore.bean.pojo.chat.SourcingBean;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.net.URLDecoder;

public class QuoteBean {
    private String type;
    private String content;
    private String messageId;
    private String fromProductId;
    private String messageOtherInfo;

    public String getMessageOtherInfo() {
        return messageOtherInfo;
    }

    public void setMessageOtherInfo(String messageOtherInfo) {
        this.messageOtherInfo = messageOtherInfo;
    }

    /**
     * True only when type is "1", messageOtherInfo is non-empty and parses as a SourcingBean, and
     * that bean has a non-null getQuickSource() and a non-empty source id. A parse failure is
     * logged and the result is false.
     */
    public boolean bSourcingCard(){

        if("1".equals(getType())){
            if(!TextUtils.isEmpty(getMessageOtherInfo())){
                SourcingBean sourcingBean = null;

                try {
                    sourcingBean = new Gson().fromJson(getMessageOtherInfo(), SourcingBean.class);
                }catch (Exception ex){

                    Logger.e(ex.getMessage());
                }

                if(sourcingBean != null && sourcingBean.getQuickSource() != null && !TextUtils.isEmpty(sourcingBean.getSourceId())){

                    return true;
                }
            }
        }


        return false;
    }



    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getFromProductId() {
        return fromProductId;
    }

    public void setFromProductId(String fromProductId) {
        this.fromProductId = fromProductId;
    }

    /**
     * Same decoding as MessageContentBean.getDecodeMsgContent applied to content: null gives
     * "unknown message", and malformed escapes return the raw text.
     */
    public String getDecodeMsgContent() {
        if (content == null) {
            return "unknown message";
        }
        try {
            String decodeString = URLDecoder.decode(content, "UTF-8");
            if (decodeString != null) {
                return decodeString;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * If parsing throws, the empty bean created first is returned instead of null.
     */
    public ModelMessageBean getModelMessage() {
        ModelMessageBean modelMessage = new ModelMessageBean();
        try {
            modelMessage = new Gson().fromJson(getDecodeMsgContent(), ModelMessageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return modelMessage;
    }

}
