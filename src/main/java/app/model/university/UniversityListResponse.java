/*
 * Gson wrapper around the UniversityList array, parsed into a list of UniversityListItem; the list
 * stays null if the key is missing.
 */
package app.model.university;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UniversityListResponse {

   @SerializedName("UniversityList")
   public List<UniversityListItem> universityList;

    @Override
    public String toString() {
        return
                "ResponseUniversityList{" +
                        "universityList = '" + universityList + '\'' +
                        "}";
    }
}
