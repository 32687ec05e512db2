/*
 * Keeps one sourcing review as a Parcelable so it can be passed between Android components.
 * writeToParcel puts the fields into a Parcel in a fixed order, and the protected constructor,
 * which CREATOR calls, reads them back in that same order. Callers fill it through setters. The
 * no-argument constructor leaves every string null and both ints at 0.
 */
package com.cj.dropshipping.dataCore.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A review of a finished sourcing request. The detail screen hands one over (with the product's
 * name and image iv) to the review screen, which posts score, commentType and comment.
 */
public class AddSourcingCommentRequest implements Parcelable {
    private String sourceId;
    private String sourceType;
    private String productId;
    private String name;
    private String iv;
    private int score;
    private int commentType;
    private String comment;

    public AddSourcingCommentRequest() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: five strings, then two
     * ints, then one string. Adding, removing or reordering a field in one method but not the
     * other moves every later read onto the wrong field.
     */
    protected AddSourcingCommentRequest(Parcel in) {
        sourceId = in.readString();
        sourceType = in.readString();
        productId = in.readString();
        name = in.readString();
        iv = in.readString();
        score = in.readInt();
        commentType = in.readInt();
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. Any string may be null, because
        // Parcel.writeString accepts null and readString hands it back as null.
        dest.writeString(sourceId);
        dest.writeString(sourceType);
        dest.writeString(productId);
        dest.writeString(name);
        dest.writeString(iv);
        dest.writeInt(score);
        dest.writeInt(commentType);
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android looks up CREATOR by name to rebuild instances; newArray lets it allocate correctly
     * typed arrays.
     */
    public static final Creator<AddSourcingCommentRequest> CREATOR = new Creator<AddSourcingCommentRequest>() {
        @Override
        public AddSourcingCommentRequest createFromParcel(Parcel in) {
            return new AddSourcingCommentRequest(in);
        }

        @Override
        public AddSourcingCommentRequest[] newArray(int size) {
            return new AddSourcingCommentRequest[size];
        }
    };

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
