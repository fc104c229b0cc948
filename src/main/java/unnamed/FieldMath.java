package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

/**
 * Arithmetic modulo p = 2^255 - 19 on ten 26-bit limbs (limb i holds bits 26i..26i+25), and the
 * X25519 Montgomery ladder of RFC 7748 section 5. Every result is canonical: 0 <= v < p.
 */
public final class FieldMath {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger A24 = BigInteger.valueOf(121665);

    /** The ladder's z2, z3, x2, x1 and x3. */
    public final int[] zero = new int[10];
    public final int[] one = new int[10];
    public final int[] x = new int[10];
    public final int[] base = new int[10];
    public final int[] scratch = new int[10];

    /**
     * Clamps k in place and runs the ladder over it, starting from the values in the fields. x2 is
     * left in x and z2 in zero.
     */
    public void ladder(final byte[] k) {
        k[0] &= (byte) 248;
        k[31] &= 127;
        k[31] |= 64;
        final byte[] bigEndian = new byte[32];
        for (int i = 0; i < 32; i++) {
            bigEndian[i] = k[31 - i];
        }
        final BigInteger scalar = new BigInteger(1, bigEndian);
        final BigInteger x1 = toBig(this.base);
        // Each point is {x, z}: p2 starts as (x2, z2), p3 as (x3, z3).
        final BigInteger[] p2 = {toBig(this.x), toBig(this.zero)};
        final BigInteger[] p3 = {toBig(this.scratch), toBig(this.one)};
        for (int t = 254; t >= 0; t--) {
            // The bit picks which point is doubled, as the RFC's cswap does.
            final boolean bit = scalar.testBit(t);
            final BigInteger[] doubled = bit ? p3 : p2;
            final BigInteger[] added = bit ? p2 : p3;
            final BigInteger a = doubled[0].add(doubled[1]), aa = a.multiply(a).mod(P);
            final BigInteger b = doubled[0].subtract(doubled[1]), bb = b.multiply(b).mod(P);
            final BigInteger e = aa.subtract(bb);
            final BigInteger da = added[0].subtract(added[1]).multiply(a);
            final BigInteger cb = added[0].add(added[1]).multiply(b);
            added[0] = da.add(cb).pow(2).mod(P);
            added[1] = x1.multiply(da.subtract(cb).pow(2)).mod(P);
            doubled[0] = aa.multiply(bb).mod(P);
            doubled[1] = e.multiply(aa.add(A24.multiply(e))).mod(P);
        }
        fromBig(p2[0], this.x);
        fromBig(p2[1], this.zero);
        fromBig(p3[0], this.scratch);
        fromBig(p3[1], this.one);
    }

    /** out = in^(p-2), the inverse of in. */
    public void invert(final int[] out, final int[] in) {
        fromBig(toBig(in).modPow(P.subtract(BigInteger.TWO), P), out);
    }

    /** out = a * b; out may be a or b. */
    public void multiply(final int[] out, final int[] a, final int[] b) {
        fromBig(toBig(a).multiply(toBig(b)), out);
    }

    /** Zeroes every buffer, so no key material stays behind. */
    public void release() {
        for (final int[] limbs : new int[][]{this.zero, this.one, this.x, this.base, this.scratch}) {
            Arrays.fill(limbs, 0);
        }
    }

    private static BigInteger toBig(final int[] limbs) {
        BigInteger value = BigInteger.ZERO;
        for (int i = limbs.length - 1; i >= 0; i--) {
            value = value.shiftLeft(26).add(BigInteger.valueOf(limbs[i]));
        }
        return value;
    }

    private static void fromBig(final BigInteger value, final int[] out) {
        BigInteger rest = value.mod(P);
        for (int i = 0; i < out.length; i++) {
            out[i] = rest.intValue() & 0x3ffffff;
            rest = rest.shiftRight(26);
        }
    }
}
