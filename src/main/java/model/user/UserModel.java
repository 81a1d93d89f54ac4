/*
 * Carries a user profile decoded by Gson, together with the error reporting inherited from
 * BaseResponse that the login handler checks. Each annotated field maps from the JSON key named in
 * its @SerializedName, so renaming a Java field keeps the mapping, while changing the key string
 * breaks it. Every value is held as a String, including id and group_no.
 */
package model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.BaseResponse;

public class UserModel extends BaseResponse {

@SerializedName("id")
@Expose
String id;
@SerializedName("name")
@Expose
String name;
@SerializedName("group_color_code")
@Expose
String group_color_code;
@SerializedName("agent_name")
@Expose
String agent_name;
@SerializedName("profile_pic")
@Expose
String profilePic;
@SerializedName("group_no")
@Expose
String group_no;
@SerializedName("logo")
@Expose
String logo;

    @SerializedName("group_pdf_url")
    @Expose
    String group_pdf_url;

    String email;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getGroup_pdf_url() {
        return group_pdf_url;
    }

    public void setGroup_pdf_url(String group_pdf_url) {
        this.group_pdf_url = group_pdf_url;
    }

    public String getId() {
return id;
}

public void setId(String id) {
this.id = id;
}

public String getName() {
return name;
}

public void setName(String name) {
this.name = name;
}

public String getEmail() {
return email;
}

public void setEmail(String email) {
this.email = email;
}

public String getProfilePic() {
return profilePic;
}

public void setProfilePic(String profilePic) {
this.profilePic = profilePic;
}

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

public String getGroup_no() {
return group_no;
}

public void setGroup_no(String group_no) {
this.group_no = group_no;
}

public String getGroup_color_code()
{
	return group_color_code;
}

public void setGroup_color_code( String group_color_code )
{
	this.group_color_code = group_color_code;
}


}
