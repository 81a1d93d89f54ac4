package utils;

/**
 * Agent names that the server sends as "agent_name" at login; each screen compares the stored
 * agent with these, ignoring case, to pick its colours.
 */
public class Constants {

    /** The agent shown in blue (skyBlue). */
    public static final String nameA = "Agent A";

    /** The agent shown in red. */
    public static final String nameB = "Agent B";

    /** Stored at login when the server sends no agent; gets the default colours. */
    public static final String nameC = "Agent C";
}
