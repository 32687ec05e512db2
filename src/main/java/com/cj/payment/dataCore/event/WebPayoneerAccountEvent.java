/*
 * Reports an account step as a success flag, a sign-in flag, an email, an integer type and a tag.
 * getEmail and getTag return "" in place of null, while type defaults to 0 and both flags to false
 * until they are set.
 */
package com.cj.payment.dataCore.event;

public class WebPayoneerAccountEvent {


    private boolean isSucc ;

    private boolean isSignIn ;

    private String email ;

    private int type ;

    private String tag;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTag() {

        return tag == null?"":tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }



    public boolean isSucc() {
        return isSucc;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
    }

    public String getEmail() {
        return email == null ?"":email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
