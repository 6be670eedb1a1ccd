/*
 * Carries one songs row as five strings, id included, with plain getters and setters. The
 * four-argument constructor leaves the id null, which insertSongs relies on because SQLite assigns
 * the id on insert. The five-argument constructor and setID hold an id read back from the table.
 */
package fenvarel.sql;

/**
 * 
 * Getter and Setter class for all the Songs info need to be inserted into DB
 */

public class Ringtones {
	/**
	 * _rawname holds the name column and _showname the showName column.
	 */
	String _rawname,_id,_category,_favourite,_showname;
	
	public Ringtones() {}
	public Ringtones(String id, String name,String category ,String favourite,String showName)
	{
		this._id =id;
		this._rawname = name;
		this._category = category;
		this._favourite = favourite;
		this._showname = showName;
	}
	public Ringtones( String name,String category,String favourite,String showName)
	{
		this._rawname = name;
		this._category = category;
		this._favourite = favourite;
		this._showname = showName;
	}
	
	public String getID()
	{
		return _id;
	}
	
	public void setID(String id)
	{
		this._id = id;
	}
	
	public void setshowName(String showName)
	{
		this._showname = showName;
	}
	
	public String getshowName()
	{
		return _showname;
	}
	
	public String getName()
	{
		return _rawname;
	}
	
	public void setName(String name)
	{
		this._rawname = name;
	}
	
	public String getCategory()
	{
		return _category;
	}
	
	public void setCategory(String category)
	{
		this._category = category;
	}
	
	public String getFavourite()
	{
		return _favourite;
	}
	
	public void setFavourite(String favourite)
	{
		this._favourite = favourite;
	}
}
