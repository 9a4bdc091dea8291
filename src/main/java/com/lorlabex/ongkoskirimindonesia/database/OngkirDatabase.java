/*
 * Manages a prebuilt SQLite file shipped in the app's assets, plus two small history tables.
 * prepareDatabase must run first: when the file cannot be opened, it copies the file from assets
 * and creates the ongkir and resi tables, because onCreate and onUpgrade are empty and never build
 * a schema. The insert methods keep each history free of exact duplicates and at no more than ten
 * rows. The load methods return the cities ordered by kabupaten and the histories with the highest
 * id first.
 */
package com.lorlabex.ongkoskirimindonesia.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorlabex.ongkoskirimindonesia.model.CityRecord;
import com.lorlabex.ongkoskirimindonesia.model.ConsigneeItem;
import com.lorlabex.ongkoskirimindonesia.model.OngkirRecord;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class OngkirDatabase extends SQLiteOpenHelper{
	
	public SQLiteDatabase database;
	/**
	 * The constructor replaces this with the directory the platform reports for this database
	 * name.
	 */
	public static String dbPath = "/data/data/com.lorlabex.ongkoskirimindonesia/databases/";
	public static String dbName = "ongkir.db";
	public static int dbVersion = 1;
	public static String cityTable = "city";
	public static String ongkirTable = "ongkir";
	public static String resiTable = "resi";
	public Context context = null;
	
	public OngkirDatabase(Context context){
		super(context, dbName, null, dbVersion);
		this.context = context;
		dbPath = context.getDatabasePath(dbName).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	public boolean databaseExists(){
		SQLiteDatabase database = null;
		try {
			// Any SQLiteException, such as a missing file, leaves database null and the method
			// returns false; a handle that does open is closed at once.
			database = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.OPEN_READONLY);
	    } catch (SQLiteException e){
	    	
	    }
		
	    if (database != null) database.close();
	    return database == null ? false : true;
	}
	
	public void copyDatabaseFromAssets() throws IOException{
		InputStream SQLiteFileStream = context.getAssets().open(dbName);
		String targetFile = dbPath + dbName;
		OutputStream myOutput = new FileOutputStream(targetFile);
		// The file is copied in 1024-byte chunks; read returns -1 at the end of the stream, which
		// ends the loop.
		byte[] buffer = new byte[1024];
		int length;
		while ((length = SQLiteFileStream.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		
		myOutput.flush();
		myOutput.close();
		SQLiteFileStream.close();
	}
	
	public void prepareDatabase() throws IOException{
		if (!this.databaseExists()){
			// Opening and closing through the helper first makes the database file and its
			// directory exist, so the FileOutputStream below can write over the file.
			this.getReadableDatabase();
			this.close();
			try{
				this.copyDatabaseFromAssets();
				// The tables are created after the copy, because tables created before it would be
				// overwritten by the asset file.
				this.createTable(ongkirTable);
				this.createTable(resiTable);
			} catch (IOException e){
				// A copy failure is turned into an unchecked Error, so callers cannot catch it as
				// an IOException.
				throw new Error("Error copying database");
			}
		}
	}
	
	public void openDatabase(){
		database = SQLiteDatabase.openDatabase(dbPath + dbName, null, SQLiteDatabase.OPEN_READWRITE);
	}
	
	@Override
	public synchronized void close(){
		if (database != null) database.close();
		super.close();
	}
	
	public void insertOngkir(OngkirRecord data){
		SQLiteDatabase sqdb  = this.getWritableDatabase();
		ContentValues cdata  = new ContentValues();
		cdata.put("origin",data.origin);
		cdata.put("destination",data.destination);
		cdata.put("origincity",data.originCity);
		cdata.put("destinationcity",data.destinationCity);
		cdata.put("weight",data.weight);
		cdata.put("courier",data.courier);
		
		//Cek apabila data sudah ada
		this.deleteMatching(ongkirTable, data.origin,data.destination,data.originCity,data.destinationCity,data.weight,data.courier);
		
		// Because the matching row is deleted before this insert, a repeated query comes back
		// once, with a new and highest id, instead of twice.
		sqdb.insert(ongkirTable, null, cdata);
		// The cap is ten rows: with ten stored, the next insert makes the count 11, so one row is
		// deleted and ten remain.
		if (this.countRows(ongkirTable) > 10){
			this.deleteFirstRow(ongkirTable);
		}
		sqdb.close();
	}
	
	public void insertResi(ConsigneeItem data){
		SQLiteDatabase sqdb  = this.getWritableDatabase();
		ContentValues cdata  = new ContentValues();
		cdata.put("awb",data.awb);
		cdata.put("consignee",data.consignee);
		
		//Cek apabila data sudah ada
		this.deleteMatching(resiTable, data.awb,data.consignee,null,null,null,null);
		
		// This uses the same duplicate removal and ten-row cap as insertOngkir, keyed on the
		// tracking number and the name.
		sqdb.insert(resiTable, null, cdata);
		if (this.countRows(resiTable) > 10){
			this.deleteFirstRow(resiTable);
		}
		sqdb.close();
	}
	
	public void createTable(String tableName){
		SQLiteDatabase db = this.getWritableDatabase();
		String query = null;
		if (tableName.equals(ongkirTable)){
			// id is INTEGER PRIMARY KEY, so SQLite assigns it on insert; the load methods read the
			// columns by position in this order.
			query = "CREATE TABLE " + ongkirTable + "(id INTEGER PRIMARY KEY,origin TEXT,destination TEXT,origincity TEXT,destinationcity TEXT,weight TEXT,courier TEXT)";
		} else if (tableName.equals(resiTable)){
			query = "CREATE TABLE " + resiTable + "(id INTEGER PRIMARY KEY,awb TEXT,consignee TEXT)";
		}
		
		db.execSQL(query);
		db.close();
	}
	
	public void deleteFirstRow(String tableName){
		SQLiteDatabase sqdb  = this.getWritableDatabase();
		// The query has no ORDER BY, so the row removed is whichever one the cursor returns first.
		Cursor cursor = sqdb.query(tableName,null,null,null,null,null,null);
		if (cursor.moveToFirst()){
			String id = cursor.getString(cursor.getColumnIndex("id"));
			sqdb.delete(tableName,"id=?", new String[]{id});
		}
		
		cursor.close();
		sqdb.close();	
	}
	
	public void deleteMatching(String tableName,String vcParam1,String vcParam2,String vcParam3,String vcParam4,String vcParam5,String vcParam6){
		String selectQuery = "";
		String[] selectArgs = null;
		
		// For resi only the first two parameters are used; for ongkir all six map in order to
		// origin, destination, origincity, destinationcity, weight and courier. String.valueOf
		// turns a null into the text "null".
		if (tableName.equals(resiTable)){
			selectQuery = "SELECT  * FROM " + tableName + " WHERE awb = ? AND consignee = ?";
			selectArgs = new String[]{String.valueOf(vcParam1), String.valueOf(vcParam2)};
		} else if (tableName.equals(ongkirTable)){
			selectQuery = "SELECT  * FROM " + tableName + " WHERE origin = ? AND destination = ? AND origincity = ? AND destinationcity = ? AND weight = ? AND courier = ?";
			selectArgs = new String[]{String.valueOf(vcParam1), String.valueOf(vcParam2), String.valueOf(vcParam3), String.valueOf(vcParam4), String.valueOf(vcParam5), String.valueOf(vcParam6)};
		}
		
		SQLiteDatabase db   = this.getWritableDatabase();
		Cursor cursor 		= db.rawQuery(selectQuery, selectArgs);
		// Only the first matching row is deleted; since each insert removes its match first, no
		// more than one normally exists.
		if (cursor.moveToFirst()) {
			String id = cursor.getString(cursor.getColumnIndex("id"));
			db.delete(tableName,"id=?", new String[]{id});			
		}
		cursor.close();
	}
	
	public int countRows(String tableName){
	    String countQuery = "SELECT * FROM " + tableName;
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor 	  = db.rawQuery(countQuery, null);
	    cursor.moveToFirst();
	    int cnt = cursor.getCount();
	    cursor.close();
	    db.close();
	    
	    return cnt;
	}
	
	public List loadCities(){
		List cities          = new ArrayList();
		// The rows come back ordered by the kabupaten column, and the first four columns, by
		// position, feed the CityRecord constructor.
		String loadQuery	 = "SELECT  * FROM " + cityTable + " ORDER BY kabupaten ASC ";
		SQLiteDatabase db    = this.getWritableDatabase();
		Cursor cursor 		 = db.rawQuery(loadQuery, null);
		if (cursor.moveToFirst()) {
			do {
				CityRecord cityData = new CityRecord(cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3));
				cities.add(cityData);
            } while (cursor.moveToNext());
        }
		
		cursor.close();
		db.close();
		return cities;
	}
	
	public List loadOngkirHistory(String limit){
		String limitation 	 = "";
		List history		 = new ArrayList();
		// An empty limit means no LIMIT clause; any other text is appended to the SQL unchanged.
		if(!limit.equals("")) limitation = " LIMIT " + limit;
		// With ORDER BY id DESC, the latest inserts, which hold the highest ids, come first.
		String loadHistory	 = "SELECT  * FROM " + ongkirTable + " ORDER BY id DESC " + limitation;
		SQLiteDatabase db    = this.getWritableDatabase();
		Cursor cursor 		 = db.rawQuery(loadHistory, null);
		if (cursor.moveToFirst()) {
			do {
				// Column positions 0 to 6 match both the order in createTable and this
				// constructor's argument order; the id is parsed from text.
				OngkirRecord ongkir = new OngkirRecord(Integer.parseInt(cursor.getString(0)),cursor.getString(1),cursor.getString(2),cursor.getString(3),cursor.getString(4),cursor.getString(5),cursor.getString(6));
				history.add(ongkir);
            } while (cursor.moveToNext());
        }
		
		cursor.close();
		db.close();
		return history;
	}
	
	public List loadResiHistory(String limit){
		String limitation 	 = "";
		List history		 = new ArrayList();
		if(!limit.equals("")) limitation = " LIMIT " + limit;
		String loadHistory	 = "SELECT  * FROM " + resiTable + " ORDER BY id DESC " + limitation;
		SQLiteDatabase db    = this.getWritableDatabase();
		Cursor cursor 		 = db.rawQuery(loadHistory, null);
		if (cursor.moveToFirst()) {
			do {
				ConsigneeItem resi = new ConsigneeItem(Integer.parseInt(cursor.getString(0)),cursor.getString(1),cursor.getString(2));
				history.add(resi);
            } while (cursor.moveToNext());
        }
		
		cursor.close();
		db.close();
		return history;
	}
}
