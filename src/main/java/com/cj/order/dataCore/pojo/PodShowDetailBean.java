/*
 * Flat holder for one zone, type and image row built by PodDetailResponse.getPodList; each getter
 * returns an empty string instead of null, so callers need no null checks.
 */
package com.cj.order.dataCore.pojo;

public class PodShowDetailBean {

	private String zone;
	private String type;
	private String image;
	public String getZone()
	{
		return zone == null ? "" : zone;
	}
	public void setZone(String zone)
	{
		this.zone = zone;
	}

	public String getType()
	{
		return type == null ? "" : type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getImage()
	{
		return image == null ? "" : image;
	}

	public void setImage(String image)
	{
		this.image = image;
	}
}
