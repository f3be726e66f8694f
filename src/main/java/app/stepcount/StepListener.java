package app.stepcount;

/**
 * Told by StepCounter whenever the step total changes.
 */
public interface StepListener {
    void onStepChanged(StepData stepData);
}
