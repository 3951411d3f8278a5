/*
 * Declares only public static data: int constants named ATTR_ with values from 0 to 66, and int
 * arrays named STYLEABLE_ holding large positive ids. The ATTR_ values are small enough to act as
 * zero-based positions into arrays such as these. Used that way, a value must be below the chosen
 * array's length, or Java throws ArrayIndexOutOfBoundsException. The same number picks different
 * entries in different arrays, so an index only means something next to the array it belongs with.
 * The class has no methods, so callers read every field directly through the class name.
 */
package app.resources2;

/** Attribute indices and attribute id arrays used when reading styled view attributes. */
public abstract class StyleableIds {
	/**
	 * The class is abstract and has only static members, so it cannot be instantiated itself; its
	 * fields are read as StyleableIds.ATTR_A0 and the like. Each ATTR_ field is a static final int
	 * with a literal initializer, which makes it a compile-time constant. Other classes copy its
	 * value into their own compiled code, so changing a number here does not reach a caller until
	 * that caller is recompiled.
	 */
	public static final int ATTR_A0 = 4;
	/**
	 * Values repeat across names: ATTR_A2 and ATTR_A6 are both 5, and so is ATTR_B0. Two constants
	 * with equal values cannot both be case labels of one switch, because Java rejects duplicate
	 * case labels at compile time.
	 */
	public static final int ATTR_A2 = 5;
	public static final int ATTR_A6 = 5;
	/**
	 * ATTR_A7 through ATTR_H7 step by one from 59 to 66, the highest numbers in the class. As a
	 * subscript, 59 needs an array of at least 60 entries. STYLEABLE_a has only 29, so
	 * STYLEABLE_a[ATTR_A7] would throw, while the 127-entry STYLEABLE_D would return its entry at
	 * position 59.
	 */
	public static final int ATTR_A7 = 59;
	public static final int ATTR_B0 = 5;
	public static final int ATTR_B2 = 6;
	/**
	 * A value of 0 selects the first entry and works for any array with at least one element.
	 * STYLEABLE_d and STYLEABLE_y are empty, so even index 0 throws on them.
	 */
	public static final int ATTR_B5 = 0;
	public static final int ATTR_B6 = 6;
	public static final int ATTR_B7 = 60;
	public static final int ATTR_C0 = 6;
	public static final int ATTR_C2 = 7;
	public static final int ATTR_C3 = 0;
	public static final int ATTR_C6 = 7;
	public static final int ATTR_C7 = 61;
	public static final int ATTR_D0 = 7;
	public static final int ATTR_D2 = 8;
	public static final int ATTR_D3 = 1;
	public static final int ATTR_D6 = 8;
	public static final int ATTR_D7 = 62;
	public static final int ATTR_E0 = 8;
	public static final int ATTR_E2 = 9;
	public static final int ATTR_E4 = 0;
	public static final int ATTR_E5 = 0;
	public static final int ATTR_E6 = 9;
	public static final int ATTR_E7 = 63;
	/**
	 * ATTR_F through ATTR_Q, the names with a bare letter after the prefix, run from 0 up to 11 in
	 * steps of one; ATTR_U then starts again at 0. Declarations follow name order, with capital
	 * letters sorted before lowercase ones, so a new constant's place is set by its name, not its
	 * value.
	 */
	public static final int ATTR_F = 0;
	public static final int ATTR_F0 = 9;
	public static final int ATTR_F2 = 10;
	public static final int ATTR_F3 = 0;
	public static final int ATTR_F5 = 1;
	public static final int ATTR_F6 = 10;
	public static final int ATTR_F7 = 64;
	public static final int ATTR_G = 1;
	public static final int ATTR_G0 = 10;
	public static final int ATTR_G2 = 11;
	public static final int ATTR_G3 = 1;
	public static final int ATTR_G5 = 2;
	public static final int ATTR_G6 = 11;
	public static final int ATTR_G7 = 65;
	public static final int ATTR_H = 2;
	public static final int ATTR_H0 = 11;
	public static final int ATTR_H2 = 12;
	public static final int ATTR_H5 = 3;
	public static final int ATTR_H6 = 12;
	/**
	 * ATTR_H7 is 66, the largest value here, so an array indexed with it needs at least 67
	 * entries. STYLEABLE_u6 has exactly 67, which makes 66 its last valid index.
	 */
	public static final int ATTR_H7 = 66;
	public static final int ATTR_I = 3;
	public static final int ATTR_I0 = 12;
	public static final int ATTR_I2 = 13;
	public static final int ATTR_I5 = 4;
	public static final int ATTR_I6 = 13;
	public static final int ATTR_J = 4;
	public static final int ATTR_J0 = 13;
	public static final int ATTR_J1 = 0;
	public static final int ATTR_J2 = 14;
	public static final int ATTR_J3 = 0;
	public static final int ATTR_J5 = 5;
	public static final int ATTR_J6 = 14;
	/**
	 * The suffix-7 names start again after ATTR_H7: ATTR_J7 is 0, ATTR_K7 is 1, ATTR_L7 is 2, and
	 * ATTR_a7 to ATTR_z7 cover 31 to 56, one letter per step. A value cannot be inferred from
	 * where its name falls alphabetically.
	 */
	public static final int ATTR_J7 = 0;
	public static final int ATTR_K = 5;
	public static final int ATTR_K0 = 14;
	public static final int ATTR_K1 = 1;
	public static final int ATTR_K2 = 15;
	public static final int ATTR_K3 = 1;
	public static final int ATTR_K4 = 0;
	public static final int ATTR_K5 = 6;
	public static final int ATTR_K6 = 15;
	public static final int ATTR_K7 = 1;
	public static final int ATTR_L = 6;
	public static final int ATTR_L0 = 15;
	public static final int ATTR_L2 = 16;
	public static final int ATTR_L3 = 2;
	public static final int ATTR_L5 = 7;
	public static final int ATTR_L6 = 16;
	public static final int ATTR_L7 = 2;
	public static final int ATTR_M = 7;
	public static final int ATTR_M0 = 16;
	/**
	 * One constant cannot be derived from a neighbour by adding one: ATTR_L2 is 16 but ATTR_M2 is
	 * 19, after which ATTR_N2 and ATTR_O2 continue at 20 and 21.
	 */
	public static final int ATTR_M2 = 19;
	public static final int ATTR_M5 = 8;
	public static final int ATTR_M6 = 17;
	public static final int ATTR_N = 8;
	public static final int ATTR_N0 = 17;
	public static final int ATTR_N1 = 0;
	public static final int ATTR_N2 = 20;
	public static final int ATTR_N3 = 0;
	public static final int ATTR_N4 = 0;
	public static final int ATTR_N5 = 9;
	public static final int ATTR_N6 = 18;
	public static final int ATTR_O = 9;
	public static final int ATTR_O0 = 18;
	public static final int ATTR_O2 = 21;
	public static final int ATTR_O3 = 1;
	public static final int ATTR_O4 = 1;
	public static final int ATTR_O5 = 10;
	public static final int ATTR_O6 = 19;
	public static final int ATTR_P = 10;
	public static final int ATTR_P0 = 19;
	public static final int ATTR_P3 = 2;
	public static final int ATTR_P4 = 2;
	public static final int ATTR_P5 = 11;
	public static final int ATTR_P6 = 20;
	public static final int ATTR_Q = 11;
	public static final int ATTR_Q0 = 20;
	/**
	 * ATTR_Q2 drops back to 0 right after ATTR_O2 at 21, so sorting these names does not sort
	 * their values. Code that scans ATTR_ values must not assume they increase.
	 */
	public static final int ATTR_Q2 = 0;
	public static final int ATTR_Q4 = 3;
	public static final int ATTR_Q5 = 12;
	public static final int ATTR_Q6 = 21;
	public static final int ATTR_R0 = 21;
	public static final int ATTR_R2 = 1;
	public static final int ATTR_R4 = 4;
	public static final int ATTR_R5 = 13;
	public static final int ATTR_R6 = 22;
	public static final int ATTR_S0 = 22;
	public static final int ATTR_S1 = 0;
	public static final int ATTR_S2 = 2;
	public static final int ATTR_S4 = 5;
	public static final int ATTR_S5 = 14;
	public static final int ATTR_S6 = 23;
	public static final int ATTR_T0 = 23;
	public static final int ATTR_T1 = 1;
	public static final int ATTR_T4 = 6;
	public static final int ATTR_T5 = 15;
	public static final int ATTR_T6 = 24;
	public static final int ATTR_U = 0;
	public static final int ATTR_U0 = 24;
	public static final int ATTR_U1 = 2;
	public static final int ATTR_U2 = 1;
	public static final int ATTR_U4 = 7;
	public static final int ATTR_U5 = 16;
	public static final int ATTR_U6 = 25;
	public static final int ATTR_V = 1;
	public static final int ATTR_V0 = 25;
	public static final int ATTR_V2 = 2;
	public static final int ATTR_V4 = 8;
	public static final int ATTR_V5 = 17;
	public static final int ATTR_V6 = 26;
	public static final int ATTR_W0 = 26;
	public static final int ATTR_W2 = 3;
	public static final int ATTR_W4 = 9;
	public static final int ATTR_W5 = 18;
	public static final int ATTR_W6 = 27;
	public static final int ATTR_X = 0;
	public static final int ATTR_X0 = 27;
	public static final int ATTR_X2 = 4;
	public static final int ATTR_X5 = 19;
	public static final int ATTR_X6 = 28;
	public static final int ATTR_Y = 1;
	public static final int ATTR_Y0 = 28;
	public static final int ATTR_Y2 = 6;
	public static final int ATTR_Y4 = 0;
	public static final int ATTR_Y5 = 20;
	public static final int ATTR_Y6 = 29;
	public static final int ATTR_Z = 2;
	public static final int ATTR_Z0 = 29;
	public static final int ATTR_Z2 = 7;
	public static final int ATTR_Z4 = 1;
	public static final int ATTR_Z5 = 21;
	public static final int ATTR_Z6 = 30;
	public static final int ATTR_a0 = 3;
	public static final int ATTR_a1 = 30;
	public static final int ATTR_a3 = 8;
	public static final int ATTR_a5 = 2;
	public static final int ATTR_a6 = 22;
	public static final int ATTR_a7 = 31;
	public static final int ATTR_b0 = 4;
	public static final int ATTR_b1 = 31;
	public static final int ATTR_b3 = 9;
	public static final int ATTR_b5 = 3;
	public static final int ATTR_b6 = 23;
	public static final int ATTR_b7 = 32;
	public static final int ATTR_c0 = 5;
	public static final int ATTR_c1 = 32;
	public static final int ATTR_c4 = 0;
	public static final int ATTR_c5 = 4;
	public static final int ATTR_c6 = 24;
	public static final int ATTR_c7 = 33;
	public static final int ATTR_d0 = 6;
	public static final int ATTR_d1 = 33;
	public static final int ATTR_d3 = 0;
	public static final int ATTR_d4 = 1;
	public static final int ATTR_d5 = 5;
	public static final int ATTR_d6 = 25;
	public static final int ATTR_d7 = 34;
	public static final int ATTR_e0 = 7;
	public static final int ATTR_e1 = 34;
	public static final int ATTR_e3 = 1;
	public static final int ATTR_e4 = 2;
	public static final int ATTR_e5 = 6;
	public static final int ATTR_e7 = 35;
	public static final int ATTR_f0 = 8;
	public static final int ATTR_f1 = 35;
	public static final int ATTR_f3 = 2;
	public static final int ATTR_f4 = 3;
	public static final int ATTR_f5 = 9;
	public static final int ATTR_f6 = 0;
	public static final int ATTR_f7 = 36;
	public static final int ATTR_g0 = 9;
	public static final int ATTR_g1 = 36;
	public static final int ATTR_g3 = 3;
	public static final int ATTR_g4 = 4;
	public static final int ATTR_g5 = 10;
	public static final int ATTR_g6 = 1;
	public static final int ATTR_g7 = 37;
	public static final int ATTR_h0 = 10;
	public static final int ATTR_h1 = 37;
	public static final int ATTR_h3 = 4;
	public static final int ATTR_h6 = 2;
	public static final int ATTR_h7 = 38;
	public static final int ATTR_i0 = 11;
	/**
	 * ATTR_i1 and ATTR_i7 are both 39, while ATTR_h1 is 37 and ATTR_h7 is 38. Equal numbers here
	 * say nothing more than that the numbers are equal.
	 */
	public static final int ATTR_i1 = 39;
	public static final int ATTR_i3 = 5;
	public static final int ATTR_i4 = 0;
	public static final int ATTR_i6 = 3;
	public static final int ATTR_i7 = 39;
	public static final int ATTR_j0 = 12;
	public static final int ATTR_j1 = 40;
	public static final int ATTR_j3 = 6;
	public static final int ATTR_j4 = 1;
	public static final int ATTR_j6 = 4;
	public static final int ATTR_j7 = 40;
	public static final int ATTR_k0 = 13;
	public static final int ATTR_k1 = 41;
	public static final int ATTR_k3 = 7;
	public static final int ATTR_k4 = 2;
	public static final int ATTR_k5 = 0;
	public static final int ATTR_k6 = 5;
	public static final int ATTR_k7 = 41;
	public static final int ATTR_l = 0;
	public static final int ATTR_l0 = 14;
	public static final int ATTR_l3 = 8;
	public static final int ATTR_l4 = 3;
	public static final int ATTR_l5 = 1;
	public static final int ATTR_l6 = 6;
	public static final int ATTR_l7 = 42;
	public static final int ATTR_m = 1;
	public static final int ATTR_m0 = 15;
	public static final int ATTR_m3 = 9;
	public static final int ATTR_m4 = 4;
	public static final int ATTR_m5 = 2;
	public static final int ATTR_m6 = 7;
	public static final int ATTR_m7 = 43;
	public static final int ATTR_n = 2;
	public static final int ATTR_n0 = 16;
	public static final int ATTR_n4 = 5;
	public static final int ATTR_n5 = 3;
	public static final int ATTR_n6 = 8;
	public static final int ATTR_n7 = 44;
	public static final int ATTR_o = 3;
	public static final int ATTR_o0 = 17;
	public static final int ATTR_o1 = 0;
	public static final int ATTR_o2 = 0;
	public static final int ATTR_o4 = 6;
	public static final int ATTR_o5 = 4;
	public static final int ATTR_o6 = 9;
	public static final int ATTR_o7 = 45;
	public static final int ATTR_p = 4;
	public static final int ATTR_p0 = 18;
	public static final int ATTR_p1 = 1;
	public static final int ATTR_p2 = 1;
	public static final int ATTR_p3 = 0;
	public static final int ATTR_p4 = 7;
	public static final int ATTR_p5 = 5;
	public static final int ATTR_p6 = 10;
	public static final int ATTR_p7 = 46;
	public static final int ATTR_q = 5;
	public static final int ATTR_q0 = 19;
	public static final int ATTR_q2 = 2;
	public static final int ATTR_q3 = 1;
	public static final int ATTR_q4 = 8;
	public static final int ATTR_q5 = 6;
	public static final int ATTR_q6 = 12;
	public static final int ATTR_q7 = 47;
	public static final int ATTR_r = 6;
	public static final int ATTR_r0 = 20;
	public static final int ATTR_r1 = 0;
	public static final int ATTR_r2 = 3;
	public static final int ATTR_r3 = 2;
	public static final int ATTR_r4 = 9;
	public static final int ATTR_r5 = 7;
	public static final int ATTR_r6 = 14;
	public static final int ATTR_r7 = 48;
	public static final int ATTR_s = 7;
	public static final int ATTR_s1 = 1;
	public static final int ATTR_s2 = 4;
	public static final int ATTR_s3 = 3;
	public static final int ATTR_s4 = 10;
	public static final int ATTR_s5 = 8;
	public static final int ATTR_s7 = 49;
	public static final int ATTR_t1 = 2;
	public static final int ATTR_t2 = 5;
	public static final int ATTR_t3 = 4;
	public static final int ATTR_t4 = 11;
	public static final int ATTR_t5 = 9;
	public static final int ATTR_t6 = 0;
	public static final int ATTR_t7 = 50;
	public static final int ATTR_u3 = 6;
	public static final int ATTR_u4 = 12;
	public static final int ATTR_u7 = 51;
	public static final int ATTR_v = 0;
	public static final int ATTR_v2 = 0;
	public static final int ATTR_v3 = 7;
	public static final int ATTR_v4 = 13;
	public static final int ATTR_v6 = 0;
	public static final int ATTR_v7 = 52;
	public static final int ATTR_w = 1;
	public static final int ATTR_w2 = 1;
	public static final int ATTR_w3 = 8;
	public static final int ATTR_w6 = 1;
	public static final int ATTR_w7 = 53;
	public static final int ATTR_x = 2;
	public static final int ATTR_x0 = 0;
	public static final int ATTR_x2 = 2;
	public static final int ATTR_x3 = 9;
	public static final int ATTR_x6 = 2;
	public static final int ATTR_x7 = 54;
	public static final int ATTR_y0 = 1;
	public static final int ATTR_y2 = 3;
	public static final int ATTR_y3 = 10;
	public static final int ATTR_y6 = 3;
	public static final int ATTR_y7 = 55;
	public static final int ATTR_z0 = 3;
	public static final int ATTR_z2 = 4;
	public static final int ATTR_z6 = 4;
	/**
	 * ATTR_z7 closes the run of 26 lowercase suffix-7 names, which take the values 31 to 56 in
	 * alphabetical order.
	 */
	public static final int ATTR_z7 = 56;
	/**
	 * Each STYLEABLE_ initializer builds one new array when the class is initialized. Unlike the
	 * ints, these arrays are not compile-time constants, so callers read them from this class at
	 * run time. final fixes only the field's reference: the elements can still be assigned, and
	 * because all readers share one array, a write shows up for all of them. STYLEABLE_a holds 29
	 * ids in ascending order, so its valid indices are 0 to 28; index 4 gives 2130968933.
	 */
	public static final int[] STYLEABLE_a = {2130968698, 2130968709, 2130968710, 2130968932, 2130968933, 2130968934,
			2130968935, 2130968936, 2130968937, 2130968979, 2130969012, 2130969013, 2130969049, 2130969178,
			2130969185, 2130969191, 2130969192, 2130969197, 2130969238, 2130969267, 2130969457, 2130969600,
			2130969665, 2130969684, 2130969685, 2130969850, 2130969854, 2130970021, 2130970035};
	/**
	 * A one-element array allows only index 0. The value in STYLEABLE_b, 16842931, also opens
	 * STYLEABLE_i2, STYLEABLE_D1 and STYLEABLE_x4.
	 */
	public static final int[] STYLEABLE_b = {16842931};
	public static final int[] STYLEABLE_c = {16843071};
	/**
	 * STYLEABLE_d has length 0: a loop over it runs no times, and any subscript throws.
	 * STYLEABLE_y is also empty but is a separate array object, so STYLEABLE_d == STYLEABLE_y is
	 * false, while Arrays.equals reports them equal.
	 */
	public static final int[] STYLEABLE_d = {};
	/**
	 * The same id can sit at different positions in different arrays. 2130968698 is at index 0
	 * both here and in STYLEABLE_a. 2130969854 is at index 4 here but at index 26 in STYLEABLE_a,
	 * so an index taken from one array picks the wrong id in another.
	 */
	public static final int[] STYLEABLE_e = {2130968698, 2130968709, 2130968854, 2130969178, 2130969854, 2130970035};
	public static final int[] STYLEABLE_f = {2130969080, 2130969245};
	public static final int[] STYLEABLE_g = {16842994, 2130968767, 2130968770, 2130969445, 2130969446, 2130969593,
			2130969771, 2130969778};
	/**
	 * STYLEABLE_h and STYLEABLE_w5 have identical contents in the same order but are two distinct
	 * arrays. A write to one does not change the other, and comparing them with == gives false.
	 */
	public static final int[] STYLEABLE_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static final int[] STYLEABLE_i = {16842960, 16843161};
	public static final int[] STYLEABLE_j = {16843161, 16843849, 16843850, 16843851};
	/**
	 * STYLEABLE_k puts its three smaller values, near 16.8 million, before its five larger ones,
	 * near 2.13 billion, and each group is ascending. The largest value in the class, 2130970132,
	 * is still below Integer.MAX_VALUE of 2147483647, so every id fits in an int without turning
	 * negative.
	 */
	public static final int[] STYLEABLE_k = {16842964, 16843919, 16844096, 2130969049, 2130969081, 2130969435,
			2130969436, 2130969837};
	public static final int[] STYLEABLE_t = {2130969828, 2130969829, 2130969833, 2130969834};
	public static final int[] STYLEABLE_u = {2130969423, 2130969424, 2130969425};
	public static final int[] STYLEABLE_y = {};
	public static final int[] STYLEABLE_z = {16843033, 2130969818, 2130970019, 2130970020};
	public static final int[] STYLEABLE_A = {16843074, 2130970015, 2130970016, 2130970017};
	/**
	 * 16842804 is the first entry of STYLEABLE_B and also opens STYLEABLE_C, STYLEABLE_w0,
	 * STYLEABLE_M3, STYLEABLE_I7 and STYLEABLE_N7, so each of these arrays has that id at index 0.
	 */
	public static final int[] STYLEABLE_B = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	public static final int[] STYLEABLE_C = {16842804, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696,
			2130969026, 2130969027, 2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034,
			2130969053, 2130969115, 2130969151, 2130969160, 2130969351, 2130969438, 2130969903, 2130969989};
	/**
	 * STYLEABLE_D is the longest array here: 2 smaller values followed by 125 larger ones, 127
	 * entries in all. Its valid indices run from 0 to 126, which covers every ATTR_ value in the
	 * class.
	 */
	public static final int[] STYLEABLE_D = {16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582,
			2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
			2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599,
			2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
			2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623,
			2130968624, 2130968691, 2130968740, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763,
			2130968772, 2130968773, 2130968800, 2130968811, 2130968867, 2130968868, 2130968869, 2130968871,
			2130968872, 2130968873, 2130968874, 2130968892, 2130968894, 2130968905, 2130968948, 2130969003,
			2130969008, 2130969009, 2130969015, 2130969020, 2130969038, 2130969039, 2130969043, 2130969044,
			2130969046, 2130969191, 2130969231, 2130969441, 2130969442, 2130969443, 2130969444, 2130969447,
			2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455,
			2130969630, 2130969631, 2130969632, 2130969664, 2130969666, 2130969692, 2130969694, 2130969695,
			2130969696, 2130969728, 2130969738, 2130969740, 2130969741, 2130969806, 2130969807, 2130969866,
			2130969946, 2130969948, 2130969949, 2130969950, 2130969952, 2130969953, 2130969954, 2130969955,
			2130969976, 2130969977, 2130970039, 2130970040, 2130970042, 2130970043, 2130970105, 2130970120,
			2130970121, 2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128,
			2130970129};
	public static final int[] STYLEABLE_E = {2130968700, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719,
			2130969194, 2130969195, 2130969512, 2130969609, 2130970103, 2130970104};
	public static final int[] STYLEABLE_R = {16843065, 2130969183, 2130969240, 2130969530, 2130969760, 2130969762,
			2130970053, 2130970056, 2130970061};
	/**
	 * STYLEABLE_S has 16 entries, so indices 0 to 15 are valid. It holds 2130969049 at index 1;
	 * the same id is at index 0 of STYLEABLE_G1 and index 2 of STYLEABLE_H1.
	 */
	public static final int[] STYLEABLE_S = {2130968711, 2130969049, 2130969098, 2130969099, 2130969100, 2130969101,
			2130969102, 2130969103, 2130969104, 2130969186, 2130969522, 2130969599, 2130969623, 2130969625,
			2130969626, 2130969706};
	public static final int[] STYLEABLE_T = {16843072, 2130969261};
	public static final int[] STYLEABLE_W = {16843039, 16843040, 16843840, 2130968711, 2130968726, 2130968727,
			2130968728, 2130968729, 2130968730, 2130968732, 2130968733, 2130968734, 2130969170, 2130969464,
			2130969465, 2130969466, 2130969623, 2130969625, 2130969626, 2130969629, 2130969747, 2130969755};
	public static final int[] STYLEABLE_s0 = {2130968630};
	public static final int[] STYLEABLE_t0 = {2130969691, 2130969758};
	public static final int[] STYLEABLE_u0 = {16843071, 16843072, 2130968776, 2130968777, 2130968778, 2130968780,
			2130968781, 2130968782, 2130968938, 2130968939, 2130968941, 2130968942, 2130968944};
	public static final int[] STYLEABLE_v0 = {16843016, 2130968797, 2130968798, 2130968799};
	/**
	 * STYLEABLE_w0 holds 7 smaller values and then 35 larger ones, 42 entries in all, so its last
	 * valid index is 41.
	 */
	public static final int[] STYLEABLE_w0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
			2130968803, 2130968804, 2130968808, 2130968809, 2130968812, 2130968813, 2130968814, 2130968816,
			2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968827, 2130968828,
			2130968829, 2130968831, 2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852,
			2130968853, 2130969066, 2130969184, 2130969201, 2130969219, 2130969709, 2130969747, 2130969755,
			2130969766, 2130969978, 2130969994};
	public static final int[] STYLEABLE_l1 = {2130968802, 2130968823, 2130968824, 2130968825, 2130969742, 2130969779,
			2130969781};
	public static final int[] STYLEABLE_m1 = {2130969241, 2130969243, 2130969244};
	public static final int[] STYLEABLE_n1 = {2130968843, 2130968846};
	public static final int[] STYLEABLE_q1 = {2130968844, 2130969495, 2130969743};
	public static final int[] STYLEABLE_u1 = {2130968858, 2130968859, 2130968860, 2130968946, 2130969083, 2130969084,
			2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969090, 2130969097, 2130969162,
			2130969515, 2130969720, 2130969722, 2130969838, 2130970021, 2130970023, 2130970024, 2130970031,
			2130970034, 2130970038};
	public static final int[] STYLEABLE_v1 = {2130969361, 2130969362};
	public static final int[] STYLEABLE_w1 = {16843173, 16843551, 16844359, 2130968631, 2130969341};
	public static final int[] STYLEABLE_x1 = {16843015, 2130968764, 2130968774, 2130968775};
	/**
	 * STYLEABLE_y1, STYLEABLE_z1 and STYLEABLE_B1 share long stretches of ids, but their positions
	 * drift apart. All three start with 16842948 at index 0. At index 1, y1 and B1 hold 16842960
	 * while z1 holds 16842965, so the three arrays cannot use the same index for the same id.
	 */
	public static final int[] STYLEABLE_y1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
			16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
			2130968638, 2130968639, 2130968721, 2130968722, 2130968723, 2130968795, 2130968927, 2130968928,
			2130969025, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137,
			2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146,
			2130969147, 2130969148, 2130969149, 2130969173, 2130969363, 2130969364, 2130969365, 2130969366,
			2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374,
			2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
			2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
			2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398,
			2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404, 2130969405, 2130969406,
			2130969407, 2130969408, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
			2130969416, 2130969417, 2130969418, 2130969421, 2130969426, 2130969587, 2130969588, 2130969642,
			2130969651, 2130969657, 2130969686, 2130969687, 2130969688, 2130970064, 2130970066, 2130970068,
			2130970110};
	public static final int[] STYLEABLE_z1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
			16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
			16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968721, 2130968722,
			2130968723, 2130968795, 2130968835, 2130968836, 2130968837, 2130968838, 2130968839, 2130968924,
			2130968927, 2130968928, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136,
			2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145,
			2130969146, 2130969147, 2130969148, 2130969149, 2130969173, 2130969355, 2130969363, 2130969364,
			2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
			2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
			2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388,
			2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
			2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403, 2130969404,
			2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412, 2130969413,
			2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969422, 2130969426};
	public static final int[] STYLEABLE_A1 = {2130968930, 2130969656};
	public static final int[] STYLEABLE_B1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
			16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
			16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
			16843770, 16843840, 2130968638, 2130968639, 2130968721, 2130968722, 2130968723, 2130968795,
			2130968923, 2130968927, 2130968928, 2130969001, 2130969025, 2130969131, 2130969132, 2130969133,
			2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
			2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969173,
			2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
			2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
			2130969379, 2130969380, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
			2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
			2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
			2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412, 2130969413,
			2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969426, 2130969587,
			2130969588, 2130969642, 2130969651, 2130969657, 2130969688, 2130970066, 2130970068};
	public static final int[] STYLEABLE_C1 = {2130969340, 2130969836};
	public static final int[] STYLEABLE_D1 = {16842931, 2130969358, 2130969359, 2130969360, 2130969409, 2130969419,
			2130969420};
	public static final int[] STYLEABLE_E1 = {2130968689, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977,
			2130968978, 2130968980, 2130968981, 2130968982, 2130969526};
	public static final int[] STYLEABLE_F1 = {2130968687, 2130968688, 2130968720, 2130968866, 2130969030, 2130969169,
			2130969805, 2130970000};
	/**
	 * STYLEABLE_G1 holds the single id 2130969049. It is one of the ids found in the most arrays
	 * here, including STYLEABLE_a, STYLEABLE_k, STYLEABLE_S, STYLEABLE_H1 and STYLEABLE_L1.
	 */
	public static final int[] STYLEABLE_G1 = {2130969049};
	public static final int[] STYLEABLE_H1 = {2130968857, 2130969049, 2130969091, 2130969184, 2130969766, 2130969773};
	public static final int[] STYLEABLE_I1 = {2130968724, 2130968725};
	public static final int[] STYLEABLE_L1 = {16842766, 2130968711, 2130968712, 2130968739, 2130969049, 2130969066,
			2130969105, 2130969106, 2130969184, 2130969196, 2130969514, 2130969682, 2130969709, 2130969747,
			2130969755, 2130969766, 2130970094};
	/**
	 * STYLEABLE_M1 holds only 2130968724, which is also the first entry of STYLEABLE_I1. Index 0
	 * gives the same id in both arrays, but index 1 exists only in STYLEABLE_I1.
	 */
	public static final int[] STYLEABLE_M1 = {2130968724};
	public static final int[] STYLEABLE_O1 = {2130969278, 2130969439};
	public static final int[] STYLEABLE_P1 = {2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157,
			2130969158};
	public static final int[] STYLEABLE_Q1 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969150,
			2130969159, 2130969160, 2130969161, 2130970074};
	public static final int[] STYLEABLE_R1 = {16843017, 16843264, 2130969163};
	/**
	 * STYLEABLE_W1 keeps the first and last ids of STYLEABLE_V1 and drops the middle one. So
	 * 16842961 is at index 2 in V1 but at index 1 in W1.
	 */
	public static final int[] STYLEABLE_V1 = {16842755, 16842960, 16842961};
	public static final int[] STYLEABLE_W1 = {16842755, 16842961};
	public static final int[] STYLEABLE_X1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
			16843275, 16844048, 16844049, 16844050, 16844051};
	public static final int[] STYLEABLE_Y1 = {16843173, 16844052};
	public static final int[] STYLEABLE_Z1 = {2130968636, 2130968735, 2130968758, 2130968947, 2130968970, 2130969232,
			2130969233, 2130969234, 2130969235, 2130969621, 2130969711, 2130969712, 2130969715, 2130970112};
	public static final int[] STYLEABLE_a2 = {2130969464, 2130969465, 2130969466, 2130969623, 2130969625, 2130969626,
			2130969629};
	public static final int[] STYLEABLE_b2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
			16843558, 16843559, 16843560, 16843770, 16843840, 2130968972, 2130969165, 2130969587, 2130969589,
			2130970064, 2130970066, 2130970068};
	/**
	 * STYLEABLE_c2 and STYLEABLE_e2 both have 21 entries and match at indices 0 to 15. Their tails
	 * are shifted by one: at index 16, c2 holds 2130970114 and e2 holds 2130970113, and at index
	 * 20, c2 holds 2130970118 and e2 holds 2130970117.
	 */
	public static final int[] STYLEABLE_c2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968972, 2130969165, 2130969587, 2130969589, 2130970066, 2130970068,
			2130970114, 2130970115, 2130970116, 2130970117, 2130970118};
	public static final int[] STYLEABLE_d2 = {2130968972, 2130969025, 2130969165, 2130969304, 2130969589, 2130969642,
			2130969645, 2130969646, 2130969647, 2130969648, 2130969782, 2130970066};
	public static final int[] STYLEABLE_e2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
			16843560, 16843770, 16843840, 2130968972, 2130969165, 2130969587, 2130969589, 2130970066, 2130970068,
			2130970113, 2130970114, 2130970115, 2130970116, 2130970117};
	public static final int[] STYLEABLE_f2 = {2130969165, 2130969589, 2130969590, 2130969591, 2130969611, 2130969613,
			2130969614, 2130970070, 2130970071, 2130970072, 2130970107, 2130970108, 2130970109};
	public static final int[] STYLEABLE_g2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
			16843701, 16843702, 2130968721, 2130968722, 2130968723, 2130968795, 2130968927, 2130968928, 2130969173,
			2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
			2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
			2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
			2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
			2130969395, 2130969396, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
			2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412,
			2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969426,
			2130969513, 2130969519, 2130969529, 2130969534};
	public static final int[] STYLEABLE_h2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969013,
			2130969018, 2130969520, 2130969763};
	public static final int[] STYLEABLE_i2 = {16842931, 16842996, 16842997, 16843137};
	public static final int[] STYLEABLE_j2 = {2130969237, 2130969242};
	public static final int[] STYLEABLE_k2 = {16843436, 16843437};
	public static final int[] STYLEABLE_l2 = {2130968702, 2130968703, 2130968704, 2130968705};
	/**
	 * STYLEABLE_m2 is six consecutive ids, 2130969467 to 2130969472, so index i gives 2130969467
	 * plus i for i from 0 to 5.
	 */
	public static final int[] STYLEABLE_m2 = {2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472};
	public static final int[] STYLEABLE_n2 = {16843296, 16843916, 2130969774, 2130969775, 2130969776, 2130969777};
	public static final int[] STYLEABLE_u2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968711,
			2130968712, 2130968955, 2130969049, 2130969197, 2130969204, 2130969207, 2130969215, 2130969221,
			2130969222, 2130969709, 2130969747, 2130969755, 2130969840, 2130969841, 2130970037};
	public static final int[] STYLEABLE_P2 = {2130968801, 2130969742, 2130969781};
	public static final int[] STYLEABLE_T2 = {16843277, 2130968986, 2130968987, 2130968988, 2130968989, 2130969606,
			2130969693, 2130970130, 2130970131, 2130970132};
	public static final int[] STYLEABLE_c3 = {16843191, 16843192, 16843193, 16843194, 2130969259, 2130969271,
			2130969272, 2130969279, 2130969280, 2130969284};
	public static final int[] STYLEABLE_n3 = {16843237, 2130968779, 2130968803, 2130968805, 2130968806, 2130968807,
			2130968808, 2130969709, 2130969747, 2130969755, 2130969830, 2130969840, 2130969841};
	public static final int[] STYLEABLE_o3 = {16843015, 2130968764, 2130968766, 2130968768, 2130968769, 2130968774,
			2130968794, 2130968810, 2130969070, 2130969076, 2130970095};
	public static final int[] STYLEABLE_z3 = {2130969831, 2130969832};
	public static final int[] STYLEABLE_A3 = {2130969014, 2130969016, 2130969017, 2130969019, 2130969352};
	public static final int[] STYLEABLE_B3 = {2130968774, 2130970095};
	public static final int[] STYLEABLE_E3 = {2130969747, 2130969755};
	public static final int[] STYLEABLE_H3 = {2130970003, 2130970004, 2130970005, 2130970057, 2130970058, 2130970059};
	/**
	 * STYLEABLE_I3 and STYLEABLE_M3 differ only at index 0, where I3 holds 16843958 and M3 holds
	 * 16842804. Indices 1 and 2 give the same ids in both.
	 */
	public static final int[] STYLEABLE_I3 = {16843958, 16844159, 2130969438};
	public static final int[] STYLEABLE_M3 = {16842804, 16844159, 2130969438};
	public static final int[] STYLEABLE_Q3 = {2130968845, 2130969330};
	public static final int[] STYLEABLE_R3 = {2130969458, 2130969460, 2130969599, 2130969851, 2130970022};
	public static final int[] STYLEABLE_S3 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static final int[] STYLEABLE_T3 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
			16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968615,
			2130968632, 2130968931, 2130969221, 2130969222, 2130969610, 2130969761, 2130970045};
	public static final int[] STYLEABLE_U3 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
			2130969681, 2130969843};
	/**
	 * STYLEABLE_V3 is another run of consecutive ids, 2130969535 to 2130969540; index 3 gives
	 * 2130969538.
	 */
	public static final int[] STYLEABLE_V3 = {2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540};
	public static final int[] STYLEABLE_W3 = {2130968638, 2130968639, 2130969025, 2130969586, 2130969588, 2130969642,
			2130969686, 2130969687, 2130969688, 2130970066};
	public static final int[] STYLEABLE_X3 = {2130969612, 2130969615};
	public static final int[] STYLEABLE_Y3 = {2130968684, 2130968971, 2130969355, 2130969547, 2130969587, 2130969768};
	public static final int[] STYLEABLE_Z3 = {2130968990, 2130969356};
	public static final int[] STYLEABLE_a4 = {2130969900, 2130969901, 2130969902};
	public static final int[] STYLEABLE_b4 = {16843093, 16843097, 16843173, 2130969463, 2130969747};
	public static final int[] STYLEABLE_h4 = {2130968711, 2130969049, 2130969257, 2130969258, 2130969263, 2130969264,
			2130969268, 2130969269, 2130969270, 2130969282, 2130969283, 2130969284, 2130969344, 2130969521};
	public static final int[] STYLEABLE_w4 = {2130969177, 2130969266, 2130969523, 2130969623, 2130969629};
	/**
	 * STYLEABLE_x4 has 4 smaller values and then 31 larger ones, 35 entries in all, so its valid
	 * indices are 0 to 34.
	 */
	public static final int[] STYLEABLE_x4 = {16842931, 16842964, 16842973, 16843039, 2130968742, 2130969016,
			2130969017, 2130969036, 2130969049, 2130969177, 2130969258, 2130969260, 2130969262, 2130969263,
			2130969264, 2130969265, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275,
			2130969276, 2130969277, 2130969281, 2130969284, 2130969285, 2130969521, 2130969747, 2130969755,
			2130969844, 2130969845, 2130969846, 2130969847, 2130970046};
	public static final int[] STYLEABLE_y4 = {2130968842, 2130969898};
	public static final int[] STYLEABLE_z4 = {2130968690, 2130969022, 2130969023, 2130969024, 2130969437, 2130969509,
			2130969518, 2130969592, 2130969604, 2130969617, 2130969710, 2130969813, 2130969814, 2130969815,
			2130969816, 2130969817, 2130970047, 2130970048, 2130970051};
	public static final int[] STYLEABLE_A4 = {16843126, 16843465, 2130969620};
	public static final int[] STYLEABLE_B4 = {2130969827};
	public static final int[] STYLEABLE_C4 = {16842972, 16843551, 2130969397, 2130969587, 2130970110};
	public static final int[] STYLEABLE_D4 = {2130969495};
	public static final int[] STYLEABLE_F4 = {2130969531, 2130970100};
	public static final int[] STYLEABLE_G4 = {2130969622, 2130969628};
	public static final int[] STYLEABLE_H4 = {16842948, 16842987, 16842993, 2130969107, 2130969108, 2130969109,
			2130969110, 2130969111, 2130969357, 2130969708, 2130969794, 2130969819};
	public static final int[] STYLEABLE_I4 = {2130969249};
	public static final int[] STYLEABLE_J4 = {2130968731};
	public static final int[] STYLEABLE_L4 = {16842970, 16843039, 16843296, 16843364, 2130968847, 2130968922,
			2130968995, 2130969171, 2130969225, 2130969354, 2130969689, 2130969690, 2130969725, 2130969726,
			2130969848, 2130969858, 2130970111};
	public static final int[] STYLEABLE_M4 = {2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968956,
			2130968957, 2130968958, 2130968959, 2130968960};
	public static final int[] STYLEABLE_X4 = {2130968938, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943,
			2130968944, 2130969747, 2130969755, 2130969840, 2130969841};
	public static final int[] STYLEABLE_h5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969174,
			2130969175, 2130969342, 2130969343, 2130970001, 2130970002, 2130970006, 2130970007, 2130970008,
			2130970012, 2130970013, 2130970014, 2130970018, 2130970053, 2130970054, 2130970055, 2130970060};
	public static final int[] STYLEABLE_i5 = {2130969788, 2130969789, 2130969790};
	public static final int[] STYLEABLE_j5 = {16843039, 2130968614, 2130968640, 2130968706, 2130968711, 2130968712,
			2130969049, 2130969510, 2130969747, 2130969755};
	public static final int[] STYLEABLE_u5 = {16842930, 16843126, 16843131, 16843362, 2130969665};
	public static final int[] STYLEABLE_v5 = {16842960, 2130968929};
	/**
	 * STYLEABLE_w5 repeats the six ids of STYLEABLE_h in the same order, as a separate array.
	 */
	public static final int[] STYLEABLE_w5 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * 16843161 is at index 1 in STYLEABLE_i and at index 0 in STYLEABLE_j, and it is the whole of
	 * STYLEABLE_x5.
	 */
	public static final int[] STYLEABLE_x5 = {16843161};
	public static final int[] STYLEABLE_y5 = {2130968996};
	public static final int[] STYLEABLE_z5 = {16843044, 16843045, 16843074, 2130969770, 2130969812, 2130969862,
			2130969863, 2130969867, 2130970009, 2130970010, 2130970011, 2130970052, 2130970062, 2130970063};
	/**
	 * STYLEABLE_A5 holds only 2130970095. The same id is the last entry of STYLEABLE_o3, at index
	 * 10, and of STYLEABLE_B3, at index 1.
	 */
	public static final int[] STYLEABLE_A5 = {2130970095};
	/**
	 * STYLEABLE_C5 contains only values from the smaller band. Of the arrays that mix both bands,
	 * STYLEABLE_T3 and STYLEABLE_M3 share their first id with it.
	 */
	public static final int[] STYLEABLE_C5 = {16842754, 16842994, 16843087};
	/**
	 * STYLEABLE_D5 has 26 entries, indices 0 to 25, all from the larger band and ascending.
	 */
	public static final int[] STYLEABLE_D5 = {2130969870, 2130969871, 2130969872, 2130969873, 2130969874, 2130969875,
			2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883,
			2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891,
			2130969893, 2130969895, 2130969896, 2130969897};
	public static final int[] STYLEABLE_e6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
			16843106, 16843107, 16843108, 16843692, 16844165, 2130969151, 2130969160, 2130969903, 2130969989};
	public static final int[] STYLEABLE_s6 = {2130969984};
	/**
	 * STYLEABLE_u6 has 7 smaller values followed by 60 larger ones, 67 entries in all. Its last
	 * valid index is therefore 66, the same as the largest ATTR_ value.
	 */
	public static final int[] STYLEABLE_u6 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
			2130968747, 2130968748, 2130968749, 2130968750, 2130968751, 2130968752, 2130968753, 2130968754,
			2130968755, 2130968756, 2130968757, 2130968963, 2130968964, 2130968965, 2130968966, 2130968967,
			2130968968, 2130969058, 2130969059, 2130969060, 2130969061, 2130969062, 2130969063, 2130969071,
			2130969072, 2130969073, 2130969074, 2130969075, 2130969077, 2130969078, 2130969082, 2130969179,
			2130969180, 2130969181, 2130969182, 2130969187, 2130969188, 2130969189, 2130969190, 2130969637,
			2130969638, 2130969639, 2130969640, 2130969641, 2130969653, 2130969654, 2130969655, 2130969678,
			2130969679, 2130969680, 2130969747, 2130969755, 2130969822, 2130969823, 2130969824, 2130969825,
			2130969826, 2130969855, 2130969856, 2130969857};
	public static final int[] STYLEABLE_I7 = {16842804, 2130969064, 2130969065};
	/**
	 * STYLEABLE_M7 contains the run 2130968932 to 2130968937, which STYLEABLE_a also has. Here the
	 * run starts at index 5, while in STYLEABLE_a it starts at index 3, so the same id needs a
	 * different index in each array.
	 */
	public static final int[] STYLEABLE_M7 = {16842927, 16843072, 2130968765, 2130968855, 2130968856, 2130968932,
			2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130969457, 2130969459, 2130969511,
			2130969521, 2130969597, 2130969598, 2130969665, 2130969850, 2130969852, 2130969853, 2130970021,
			2130970025, 2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970032, 2130970033};
	public static final int[] STYLEABLE_N7 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
			2130968711};
	public static final int[] STYLEABLE_O7 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
			16843559, 16843560, 16843770, 16843840, 2130970064};
	public static final int[] STYLEABLE_P7 = {16842960, 2130968697, 2130968925, 2130968926, 2130969041, 2130969356,
			2130969584, 2130969642, 2130969820, 2130970065, 2130970067};
	public static final int[] STYLEABLE_Q7 = {2130968929, 2130969702, 2130969703, 2130969704, 2130969705};
	public static final int[] STYLEABLE_R7 = {16842752, 16842970, 2130969624, 2130969627, 2130969999};
	public static final int[] STYLEABLE_S7 = {16842964, 2130968711, 2130968712};
	/**
	 * STYLEABLE_T7 holds only 16842948, the id that is also at index 0 of STYLEABLE_y1,
	 * STYLEABLE_z1, STYLEABLE_B1, STYLEABLE_g2 and STYLEABLE_H4.
	 */
	public static final int[] STYLEABLE_T7 = {16842948};
	/**
	 * In STYLEABLE_U7, 16842960 is at index 0, as in STYLEABLE_i, STYLEABLE_v5 and STYLEABLE_P7.
	 * STYLEABLE_y1 and STYLEABLE_B1 hold it at index 1.
	 */
	public static final int[] STYLEABLE_U7 = {16842960, 16842994, 16842995};
}
