/*
 * Carries one video's title, video URL and thumbnail URL, which VideoImageThumbinalAdapter reads
 * to build each row and the play intent.
 */
package com.seltelor.bean;

public class VideosListBean {

	String mediaTitle,videoUrl,imageurl;

	/**
	 * The order is title, video URL, image URL; all three are Strings, so a swap still compiles.
	 */
	public VideosListBean(String mediaTitle, String videoUrl, String imageurl) {
		super();
		this.mediaTitle = mediaTitle;
		this.videoUrl = videoUrl;
		this.imageurl = imageurl;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getMediaTitle() {
		return mediaTitle;
	}

	public void setMediaTitle(String mediaTitle) {
		this.mediaTitle = mediaTitle;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	
	

}
