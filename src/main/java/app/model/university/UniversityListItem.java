/*
 * Gson mapping of one list entry with an integer Value, an integer SFID and a string Key; toString
 * prints all three for logging.
 */
package app.model.university;

import com.google.gson.annotations.SerializedName;

public class UniversityListItem{

	@SerializedName("Value")
	public int value;

	@SerializedName("SFID")
	public int sFID;

	@SerializedName("Key")
	public String key;

	@Override
 	public String toString(){
		return 
			"UniversityListItem{" + 
			"value = '" + value + '\'' + 
			",sFID = '" + sFID + '\'' + 
			",key = '" + key + '\'' + 
			"}";
		}
}
