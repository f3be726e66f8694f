package app.stepcount;

/**
 * Today's step total under its day key, as StepCounter hands it to its listeners.
 */
public class StepData {
    public String key;
    public int count;
}
