/*
 * Holds one home news item with the same fields as HomeBanner: an image name, path and URL, a
 * title, a news URL, a summary, a creation time and a type id. It can be sent through an Android
 * Parcel. The seven strings are written and read in one fixed order, followed by the int, and
 * CREATOR rebuilds instances.
 */
package com.zendenor.insurance.model.home.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.zendenor.insurance.base.vo.BaseVO;

public class HomeNews extends BaseVO {

    private String createTime;
    private String imgName;
    private String imgPath;
    private String imgUrl;
    private String newsTitle;
    private String newsUrl;
    private String summary;
    /**
     * Integer type code; it stays 0 unless it is set.
     */
    private int typeId;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getSummary() {
        return summary;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the reads in the Parcel constructor, or values would land in
        // the wrong fields.
        dest.writeString(this.createTime);
        dest.writeString(this.imgName);
        dest.writeString(this.imgPath);
        dest.writeString(this.imgUrl);
        dest.writeString(this.newsTitle);
        dest.writeString(this.newsUrl);
        dest.writeString(this.summary);
        dest.writeInt(this.typeId);
    }

    /**
     * Leaves every string null and typeId 0.
     */
    public HomeNews() {
    }

    /**
     * Reads the seven strings and then the int in the same order writeToParcel wrote them.
     */
    protected HomeNews(Parcel in) {
        this.createTime = in.readString();
        this.imgName = in.readString();
        this.imgPath = in.readString();
        this.imgUrl = in.readString();
        this.newsTitle = in.readString();
        this.newsUrl = in.readString();
        this.summary = in.readString();
        this.typeId = in.readInt();
    }

    /**
     * Android uses this to recreate single instances or arrays from a Parcel.
     */
    public static final Parcelable.Creator<HomeNews> CREATOR = new Parcelable.Creator<HomeNews>() {
        @Override
        public HomeNews createFromParcel(Parcel source) {
            return new HomeNews(source);
        }

        @Override
        public HomeNews[] newArray(int size) {
            return new HomeNews[size];
        }
    };

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written.
		return 0;
	}
}
