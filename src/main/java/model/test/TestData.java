/*
 * Extends BaseResponse, which brings the getError that CallServerApi checks. It adds a top-level
 * isTestDone flag and the Question parsed from the data key.
 */
package model.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import model.BaseResponse;

public class TestData extends BaseResponse
{
	@SerializedName( "isTestDone" )
	@Expose
	boolean isTestDone;
	@SerializedName( "data" )
	@Expose
	Question data;

	public boolean isTestDone()
	{
		return isTestDone;
	}

	public void setTestDone( boolean testDone )
	{
		isTestDone = testDone;
	}

	public Question getData()
	{
		return data;
	}

	public void setData( Question data )
	{
		this.data = data;
	}
}
