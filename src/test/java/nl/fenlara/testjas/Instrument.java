/*
 * Tests the instrumenter without an agent: rewrites TestClass in the default Javassist pool, loads
 * that version, runs its method and prints the durations Stopwatch recorded.
 */
package nl.fenlara.testjas;

import static org.junit.Assert.assertTrue;

import java.util.List;

import javassist.CannotCompileException;
import javassist.ClassPool;
import javassist.CtClass;
import javassist.NotFoundException;

import nl.fenlara.jas.instrumentation.JavassistInstrumenter;
import nl.fenlara.jas.measurement.Measurement;
import nl.fenlara.jas.measurement.Stopwatch;

import org.junit.Test;

public class Instrument {

    @Test
    public void testInstrumentation() throws NotFoundException, InstantiationException, IllegalAccessException, CannotCompileException {
        JavassistInstrumenter instrumenter = new JavassistInstrumenter();
        // The returned CtClass is ignored, because the instrumenter edits the shared default
        // pool's copy.
        instrumenter.instrumentClass("nl.fenlara.testjas.TestClass");

        // ClassPool.getDefault returns the same pool the instrumenter used, so this is the already
        // rewritten class.
        CtClass ctClass = ClassPool.getDefault().get("nl.fenlara.testjas.TestClass");
        // toClass has to run before TestClass is first loaded by this class loader, since a loaded
        // class cannot be defined again that way.
        TestClass tc = (TestClass) ctClass.toClass().newInstance();
        tc.testMethode();


        List<Measurement> measurements = Stopwatch.resetAndGet();
        for (Measurement m : measurements) {
            System.out.println(m.getName() + ":" + m.getDuration());
        }
        assertTrue(measurements.stream().anyMatch(m -> m.getName().equals("testMethode")));
    }
}
