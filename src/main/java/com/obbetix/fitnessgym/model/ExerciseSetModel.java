/*
 * One training day's record: a count for each set in order, a difficulty rating, a completion flag
 * and a timestamp, persisted through SerializedObject. The total, the per-set getters and the
 * dash-joined string are all derived from the same exerciseList.
 */
package com.obbetix.fitnessgym.model;

import java.util.ArrayList;
import java.util.List;

public class ExerciseSetModel extends SerializedObject {

	private static final long serialVersionUID = 553467705291232399L;

	public static final int DIFFICULTY_EASY = 1;
    public static final int DIFFICULTY_RIGHT = 2;
    public static final int DIFFICULTY_HARD = 3;
    
    /**
     * other data
     */
    private boolean isCompleted = false;
    /**
     * New sets start as DIFFICULTY_RIGHT; setDifficulty accepts any int, and a value outside 1..3
     * makes all three was* checks false.
     */
    private int difficulty = DIFFICULTY_RIGHT;
    private long timestamp = 0;

    /**
     * list of exercise in a set
     */
    private List<Integer> exerciseList = new ArrayList<Integer>(); 
    
    public List<Integer> getExerciseList() {
        return exerciseList;
    }
    
    public void addExercise(int exercise) {
        exerciseList.add(exercise);
    }
    
    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean isCompleted) {
        this.isCompleted = isCompleted;
    }
    
    /**
     * 
     * @return sum of all exercise sets
     */
    public int getTotalExercise() {
        // Adds every entry, e.g. [10, 12, 8] gives 30; an empty list gives 0, and a null element
        // would throw when unboxed.
        int total = 0;
        for (Integer set : exerciseList) {
            total += set;
        }
        return total;
    }

    public int getDifficulty() {
        return difficulty;
    }
    
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }
    
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
    
    public boolean wasEasy() {
        return difficulty == DIFFICULTY_EASY;
    }

    public boolean wasRight() {
        return difficulty == DIFFICULTY_RIGHT;
    }

    public boolean wasHard() {
        return difficulty == DIFFICULTY_HARD;
    }
    
    
    /**
     * Each getSetN reads a fixed index and throws IndexOutOfBoundsException when the list has
     * fewer than N entries.
     */
    public int getSet1() {
        return exerciseList.get(0);
    }
    
    public int getSet2() {
        return exerciseList.get(1);
    }
    
    public int getSet3() {
        return exerciseList.get(2);
    }
    
    public int getSet4() {
        return exerciseList.get(3);
    }
    
    public int getSet5() {
        return exerciseList.get(4);
    }
    
    public String getExcerciseSetsFormatted() {
        StringBuilder sb = new StringBuilder();
        for (Integer set : exerciseList) {
            sb.append(set).append("-");
        }
        // Drops the dash the loop leaves at the end, e.g. [10, 12, 8] becomes "10-12-8"; an empty
        // list skips this step.
        if(sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
