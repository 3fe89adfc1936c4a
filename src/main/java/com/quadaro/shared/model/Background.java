package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.UploadableFile;

import java.io.IOException;

import okhttp3.MultipartBody;

/**
 * Background image whose upload part is built from the URL string returned by getFileUrlString.
 */
public abstract class Background extends BaseMeisterModel implements UploadableFile {
	@SerializedName("mobile_url")
	@Expose public String urlString;
	@SerializedName("thumbnail_url")
	@Expose public String thumbnailURLString;

	/**
	 * Creates the multipart part for this background's file.
	 *
	 * @return multipart part of this background
	 * @throws IOException if the part can't be created
	 */
	public MultipartBody.Part getBody() throws IOException {
		return UploadableFile.FilePartFactory.createMultipartPart(this);
	}

	/**
	 * Returns the String for the File URL.
	 *
	 * @return file url string
	 * @see UploadableFile#getFileUrlString()
	 */
	@Override
	public String getFileUrlString() {
		// Uploads use mobile_url; thumbnail_url is never used here.
		return urlString;
	}
}
