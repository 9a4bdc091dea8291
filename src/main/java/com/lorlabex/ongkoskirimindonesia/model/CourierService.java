/*
 * Holds one courier service's service, description and cost, all as strings that the three getters
 * return unchanged.
 */
package com.lorlabex.ongkoskirimindonesia.model;

public class CourierService {
	String service;
	String description;
	String cost;
	
	public CourierService(String service, String description, String cost){
		this.service = service;
		this.description = description;
		this.cost = cost;
	}
	
	public String getService(){
		return service;
	}
	
	public String getDescription(){
		return description;
	}
	
	public String getCost(){
		return cost;
	}
}
