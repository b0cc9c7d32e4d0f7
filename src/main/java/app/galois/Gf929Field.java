/*
 * Integer arithmetic modulo the prime 929, using exponent and logarithm tables built once for the
 * shared instance. multiply adds logarithms and inverse negates one. Zero is handled apart because
 * it has no logarithm.
 */
package app.galois;

import androidx.appcompat.widget.h_2;

public final class Gf929Field {
    public static final Gf929Field instance = new Gf929Field();
    public final int[] exp = new int[929];
    public final int[] log = new int[929];
    public final h_2 zero;
    public final h_2 one;

    public Gf929Field() {
        // Exponent and logarithm tables with generator 3
        int x = 1;
        for (int i = 0; i < 929; i++) {
            this.exp[i] = x;
            x = (x * 3) % 929;
        }
        // Stops before 928 because exp[928] wraps back to 1, which would overwrite log[1] with
        // 928.
        for (int i = 0; i < 928; i++) {
            this.log[this.exp[i]] = i;
        }
        h_2 zeroElement = new h_2(this, new int[]{0});
        this.zero = zeroElement;
        this.one = new h_2(this, new int[]{1});
    }

    public final int inverse(int a) {
        if (a != 0) {
            // For a = 3: log[3] = 1, so the result is exp[927], which is 310, since 3 * 310 = 930,
            // which is 1 mod 929.
            return this.exp[(929 - this.log[a]) - 1];
        }
        throw new ArithmeticException();
    }

    public final int multiply(int a, int b) {
        if (a != 0 && b != 0) {
            int[] exp = this.exp;
            int[] log = this.log;
            // Reduced mod 928, the size of the nonzero group; for 3 * 9, log 1 + 2 gives exp[3] =
            // 27.
            return exp[(log[a] + log[b]) % 928];
        }
        return 0;
    }
}
