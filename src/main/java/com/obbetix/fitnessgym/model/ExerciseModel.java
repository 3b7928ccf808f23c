/*
 * Training history keyed by day number, kept in insertion order by a LinkedHashMap and persisted
 * with ApplicationModel.
 */
package com.obbetix.fitnessgym.model;

import java.util.LinkedHashMap;

public class ExerciseModel extends SerializedObject {

	private static final long serialVersionUID = -6646102202635593370L;
	/**
     * map where Integer is an exerciseDay (starts from '1')
     */
    private LinkedHashMap<Integer, ExerciseSetModel> exerciseMap = new LinkedHashMap<Integer, ExerciseSetModel>(); 
    
    public LinkedHashMap<Integer, ExerciseSetModel> getExerciseSet() {
        return exerciseMap;
    }

    public void addExerciseSet(int exerciseDay, ExerciseSetModel exerciseSet) {
        // put replaces any set already stored for that day, so re-adding a day does not raise
        // getTotalSets.
        exerciseMap.put(exerciseDay, exerciseSet);
    }
    
    public int getTotalSets() {
        return exerciseMap.size();
    }
    
    public boolean hasStartedTraining() {
        return (exerciseMap != null && exerciseMap.size() > 0);
    }
    
    public ExerciseSetModel getLastExerciseSet() {
        // Looks up the key equal to the map size, so it finds the last day only when days run 1..n
        // without gaps; e.g. days 1, 2, 3 give day 3, and an empty map asks for key 0 and gets
        // null.
        return exerciseMap.get(exerciseMap.size());
    }
}
