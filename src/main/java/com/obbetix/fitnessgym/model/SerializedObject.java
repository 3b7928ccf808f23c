/*
 * Base for the persisted models, adding stream helpers on top of Java serialization: write stores
 * the whole object graph, and read restores it as a SerializedObject that callers cast to the type
 * they expect.
 */
package com.obbetix.fitnessgym.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;

public class SerializedObject implements Serializable {

	private static final long serialVersionUID = 81966941371614879L;

	public synchronized void write(OutputStream outputStream) throws IOException
    {
 
        ObjectOutputStream oos = new ObjectOutputStream(outputStream);
        oos.writeObject(this);
        oos.flush();
        // Closing the ObjectOutputStream also closes the caller's outputStream, so it cannot be
        // used after write.
        oos.close();
    }

 
 
    public synchronized static SerializedObject read(InputStream inputStream) throws StreamCorruptedException, IOException,
            ClassNotFoundException {
 
        ObjectInputStream ois = new ObjectInputStream(inputStream);
        final SerializedObject object = (SerializedObject) ois.readObject();
        ois.close();
        inputStream.close();
        return object;
    }

}
