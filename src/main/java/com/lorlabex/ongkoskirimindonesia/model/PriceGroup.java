/*
 * Pairs a label with a list of entries, both set once and read through getters.
 */
package com.lorlabex.ongkoskirimindonesia.model;

import java.util.List;

public class PriceGroup {
	String label;
	List entries;
	
	public PriceGroup(String label, List entries){
		this.label = label;
		this.entries = entries;
	}
	
	public String getLabel(){
		return label;
	}
	
	public List getEntries(){
		return entries;
	}
}
