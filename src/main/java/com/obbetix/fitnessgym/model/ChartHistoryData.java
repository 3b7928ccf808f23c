/*
 * Plain holder pairing an exercise set label with its total count for a chart; unlike the model
 * classes it is not Serializable, so it cannot be written with them.
 */
package com.obbetix.fitnessgym.model;

public class ChartHistoryData {
    private String exerciseSet;
    private int totalExcercise;
    
    public ChartHistoryData(String exerciseSet, int totalExercise) {
        this.exerciseSet = exerciseSet;
        this.totalExcercise = totalExercise;
    }

    public String getExerciseSet() {
        return exerciseSet;
    }

    public void setExerciseSet(String exerciseSet) {
        this.exerciseSet = exerciseSet;
    }

    public int getTotalExcercise() {
        return totalExcercise;
    }

    public void setTotalExcercise(int totalExcercise) {
        this.totalExcercise = totalExcercise;
    }
}
