/*
 * Supplies a method with a loop so its timing is measurable; z starts at 0, so it always returns
 * 0.0.
 */
package nl.fenlara.testjas;

public class TestClass {
    
    public double testMethode() {
        double z = 0;
        for (int i=0; i<100000; i++) {
            z *= i;
        }
        return z;
    }
}
