/*
 * Creates one instance when the class initialises, and the private constructor stops other code
 * from making more.
 */
package unnamed;

public class DefaultSingleton {
    private static DefaultSingleton instance = new DefaultSingleton();

    private DefaultSingleton(){}

    public static DefaultSingleton getInstance(){
        return instance;
    }
}
