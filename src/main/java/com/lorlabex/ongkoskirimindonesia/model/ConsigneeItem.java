/*
 * Holds one tracking lookup's awb and consignee, plus an id that the two-argument constructor
 * leaves at 0.
 */
package com.lorlabex.ongkoskirimindonesia.model;

public class ConsigneeItem {
	public int    id;
	public String awb;
	public String consignee;
	
	public ConsigneeItem(String awb,String consignee){
		this.awb = awb;
		this.consignee = consignee;
	}
	
	public ConsigneeItem(int id,String awb,String consignee){
		this.id = id;
		this.awb = awb;
		this.consignee = consignee;
	}
}
