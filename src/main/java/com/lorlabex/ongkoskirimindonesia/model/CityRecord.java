/*
 * Holds one city row's four string fields; only kabupaten can be read outside the package, through
 * getName.
 */
package com.lorlabex.ongkoskirimindonesia.model;

public class CityRecord {
	String id;
	String kabupaten;
	String provinsi;
	String tipe;
	
	public CityRecord(String id,String kabupaten,String provinsi,String tipe){
		this.id = id;
		this.kabupaten = kabupaten;
		this.provinsi = provinsi;
		this.tipe = tipe;
	}
	
	public String getName(){
		return kabupaten;
	}
}
