/*
 * Creates one instance when the class initialises, and the private constructor keeps any other
 * instance from being made.
 */
package unnamed;

public class AlternateSingleton {
    private static AlternateSingleton instance = new AlternateSingleton();

    private AlternateSingleton(){}

    public static AlternateSingleton getInstance(){
        return instance;
    }
}
