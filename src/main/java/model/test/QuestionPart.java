/*
 * Models one question: Gson fills qid, the text from the key Question, and the options list.
 * answer has no serialized name and starts as an empty string, so getAnswer is non-null until
 * setAnswer(null) is called.
 */
package model.test;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionPart
{

	@SerializedName("qid")
	@Expose
	String qid;
	@SerializedName("Question")
	@Expose
	String Question;
	@SerializedName("options")
	@Expose
	List<String> options;
	String answer = "";

	public List<String> getOptions()
	{
		return options;
	}

	public String getQid()
	{
		return qid;
	}

	public String getQuestion()
	{
		return Question;
	}

	public void setOptions( List<String> options )
	{
		this.options = options;
	}

	public void setQid( String qid )
	{
		this.qid = qid;
	}

	public void setQuestion( String question )
	{
		Question = question;
	}

	public void setAnswer( String answer )
	{
		this.answer = answer;
	}

	public String getAnswer()
	{
		return answer;
	}

}
