/*
 * Holds one shipping-cost query for the ongkir history table. The constructor without an id is
 * used for new rows, and the one with an id for rows read back from the table.
 */
package com.lorlabex.ongkoskirimindonesia.model;

public class OngkirRecord {
	public int    id;
	public String origin;
	public String destination;
	public String weight;
	public String courier;
	public String originCity;
	public String destinationCity;
	
	/**
	 * The arguments place both city names before weight and courier, which is not the field order.
	 */
	public OngkirRecord(String origin,String destination,String originCity,String destinationCity,String weight,String courier){
		this.origin = origin;
		this.destination = destination;
		this.weight = weight;
		this.courier = courier;
		this.originCity = originCity;
		this.destinationCity = destinationCity;
	}
	
	public OngkirRecord(int id,String origin,String destination,String originCity,String destinationCity,String weight,String courier){
		this.id = id;
		this.origin = origin;
		this.destination = destination;
		this.weight = weight;
		this.courier = courier;
		this.originCity = originCity;
		this.destinationCity = destinationCity;
	}
}
