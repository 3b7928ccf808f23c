/*
 * Root of the persisted app state: premium flag, goal, initial effort, timestamp and gender, plus
 * the exercise history and reminder settings as nested models. As a SerializedObject the whole
 * graph is written and read in one pass. ReminderService loads it through
 * BaseActivity.getSavedApplicationModel and reads both nested models from it.
 */
package com.obbetix.fitnessgym.model;

public class ApplicationModel extends SerializedObject {
   
	private static final long serialVersionUID = 8278772484702386446L;
	public static final String TAG = "ApplicationModel";

    /**
     * other persisted data
     */
    private boolean isUserPremium = false;
    private int goal = 0;
    /**
     * -1 marks an effort not yet entered; hasInitialEffort is false for it and also for 0 or any
     * other value below 1.
     */
    private int initialEffort = -1;
    private long timestamp = 0;
    /**
     * Holds GENDER_MALE or GENDER_FEMALE; the setter accepts any int.
     */
    private int gender = 0;

    public static final int GENDER_MALE = 0;
    public static final int GENDER_FEMALE = 1;

    /**
     * models
     */
    private ExerciseModel exerciseModel = new ExerciseModel();
    private ReminderModel reminderModel;
    
    
    public boolean isUserPremium() {
        return isUserPremium;
    }

    public void setUserPremium(boolean isUserPremium) {
        this.isUserPremium = isUserPremium;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    /**
     * Only a positive goal counts as set, so the default 0 reads as no goal.
     */
    public boolean hasSetGoal() {
        return goal > 0;
    }
    
    public int getInitialEffort() {
        return initialEffort;
    }

    public void setInitialEffort(int initialEffort) {
        this.initialEffort = initialEffort;
    }

    public boolean hasInitialEffort() {
        return initialEffort > 0;
    }
    
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    /**
     * True only for 0, so GENDER_FEMALE and any other stored int give false.
     */
    public boolean isGenderMale() {
        return gender == GENDER_MALE;
    }

    public ExerciseModel getExerciseModel() {
        return exerciseModel;
    }

    public void setExerciseModel(ExerciseModel exerciseModel) {
        this.exerciseModel = exerciseModel;
    }
    
    /**
     * Created on first access because the field starts null, and again after
     * setReminderModel(null). Callers such as ReminderService chain getReminderModel() calls
     * without null checks, and a new model carries the ReminderModel defaults.
     */
    public ReminderModel getReminderModel() {
    	if (reminderModel == null) {
    		reminderModel = new ReminderModel();
    	}
		return reminderModel;
	}

	public void setReminderModel(ReminderModel reminderModel) {
		this.reminderModel = reminderModel;
	}
}
