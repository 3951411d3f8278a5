/*
 * Builds 215 public int arrays and fills all of them inside one static initializer, so every table
 * exists as soon as the class is initialized. There are no methods and no instance state; the
 * class never reads its own fields, and other code reaches the arrays only through these static
 * fields. No array is computed from another, so the assignments could run in any order, but each
 * field must be assigned exactly once. Seven arrays are empty, many hold a single value, and
 * several pairs hold equal contents while remaining separate array objects.
 */
package app.injection;

// Attribute resource id arrays used when reading styled attributes.
public abstract class StyleableIds {

    /**
     * Every field is a blank final: none has an initializer at its declaration, so the compiler
     * insists that the static block assign each one exactly once. A new field with no matching
     * assignment, or a field assigned twice, fails to compile. final only fixes which array object
     * a field names. It does not stop writes into that array's elements, and any such write would
     * be seen by every other reader of the same field for the rest of the run.
     */
    public static final int[] idsA;
    public static final int[] idsB;
    public static final int[] idsC;
    public static final int[] idsD;
    public static final int[] idsE;
    public static final int[] idsF;
    public static final int[] idsG;
    public static final int[] idsH;
    public static final int[] idsI;
    public static final int[] idsJ;
    public static final int[] idsK;
    public static final int[] idsL;
    public static final int[] idsM;
    public static final int[] idsN;
    public static final int[] idsO;
    public static final int[] idsP;
    public static final int[] idsQ;
    public static final int[] idsR;
    public static final int[] idsS;
    public static final int[] idsT;
    public static final int[] idsU;
    public static final int[] idsV;
    public static final int[] idsW;
    public static final int[] idsX;
    public static final int[] idsY;
    public static final int[] idsZ;
    public static final int[] idsa0;
    public static final int[] idsb0;
    public static final int[] idsc0;
    public static final int[] idsd0;
    public static final int[] idse0;
    public static final int[] idsf0;
    public static final int[] idsg0;
    public static final int[] idsh0;
    public static final int[] idsi0;
    public static final int[] idsj0;
    public static final int[] idsk0;
    public static final int[] idsl0;
    public static final int[] idsm0;
    public static final int[] idsn0;
    public static final int[] idso0;
    public static final int[] idsp0;
    public static final int[] idsq0;
    public static final int[] idsr0;
    public static final int[] idss0;
    public static final int[] idst0;
    public static final int[] idsu0;
    public static final int[] idsv0;
    public static final int[] idsw0;
    public static final int[] idsx0;
    public static final int[] idsy0;
    public static final int[] idsz0;
    public static final int[] idsa1;
    public static final int[] idsb1;
    public static final int[] idsc1;
    public static final int[] idsd1;
    public static final int[] idse1;
    public static final int[] idsf1;
    public static final int[] idsg1;
    public static final int[] idsh1;
    public static final int[] idsi1;
    public static final int[] idsj1;
    public static final int[] idsk1;
    public static final int[] idsl1;
    public static final int[] idsm1;
    public static final int[] idsn1;
    public static final int[] idso1;
    public static final int[] idsp1;
    public static final int[] idsq1;
    public static final int[] idsr1;
    public static final int[] idss1;
    public static final int[] idst1;
    public static final int[] idsu1;
    public static final int[] idsv1;
    public static final int[] idsw1;
    public static final int[] idsx1;
    public static final int[] idsy1;
    public static final int[] idsz1;
    public static final int[] idsA2;
    public static final int[] idsB2;
    public static final int[] idsC2;
    public static final int[] idsD2;
    public static final int[] idsE2;
    public static final int[] idsF2;
    public static final int[] idsG2;
    public static final int[] idsH2;
    public static final int[] idsI2;
    public static final int[] idsJ2;
    public static final int[] idsK2;
    public static final int[] idsL2;
    public static final int[] idsM2;
    public static final int[] idsN2;
    public static final int[] idsO2;
    public static final int[] idsP2;
    public static final int[] idsQ2;
    public static final int[] idsR2;
    public static final int[] idsS2;
    public static final int[] idsT2;
    public static final int[] idsU2;
    public static final int[] idsV2;
    public static final int[] idsW2;
    public static final int[] idsX2;
    public static final int[] idsY2;
    public static final int[] idsZ2;
    public static final int[] idsa2;
    public static final int[] idsb2;
    public static final int[] idsc2;
    public static final int[] idsd2;
    public static final int[] idse2;
    public static final int[] idsf2;
    public static final int[] idsg2;
    public static final int[] idsh2;
    public static final int[] idsi2;
    public static final int[] idsj2;
    public static final int[] idsk2;
    public static final int[] idsl2;
    public static final int[] idsm2;
    public static final int[] idsn2;
    public static final int[] idso2;
    public static final int[] idsp2;
    public static final int[] idsq2;
    public static final int[] idsr2;
    public static final int[] idss2;
    public static final int[] idst2;
    public static final int[] idsu2;
    public static final int[] idsv2;
    public static final int[] idsw2;
    public static final int[] idsx2;
    public static final int[] idsy2;
    public static final int[] idsz2;
    public static final int[] idsA3;
    public static final int[] idsB3;
    public static final int[] idsC3;
    public static final int[] idsD3;
    public static final int[] idsE3;
    public static final int[] idsF3;
    public static final int[] idsG3;
    public static final int[] idsH3;
    public static final int[] idsI3;
    public static final int[] idsJ3;
    public static final int[] idsK3;
    public static final int[] idsL3;
    public static final int[] idsM3;
    public static final int[] idsN3;
    public static final int[] idsO3;
    public static final int[] idsP3;
    public static final int[] idsQ3;
    public static final int[] idsR3;
    public static final int[] idsS3;
    public static final int[] idsT3;
    public static final int[] idsU3;
    public static final int[] idsV3;
    public static final int[] idsW3;
    public static final int[] idsX3;
    public static final int[] idsY3;
    public static final int[] idsZ3;
    public static final int[] idsa3;
    public static final int[] idsb3;
    public static final int[] idsc3;
    public static final int[] idsd3;
    public static final int[] idse3;
    public static final int[] idsf3;
    public static final int[] idsg3;
    public static final int[] idsh3;
    public static final int[] idsi3;
    public static final int[] idsj3;
    public static final int[] idsk3;
    public static final int[] idsl3;
    public static final int[] idsm3;
    public static final int[] idsn3;
    public static final int[] idso3;
    public static final int[] idsp3;
    public static final int[] idsq3;
    public static final int[] idsr3;
    public static final int[] idss3;
    public static final int[] idst3;
    public static final int[] idsu3;
    public static final int[] idsv3;
    public static final int[] idsw3;
    public static final int[] idsx3;
    public static final int[] idsy3;
    public static final int[] idsz3;
    public static final int[] idsA4;
    public static final int[] idsB4;
    public static final int[] idsC4;
    public static final int[] idsD4;
    public static final int[] idsE4;
    public static final int[] idsF4;
    public static final int[] idsG4;
    public static final int[] idsH4;
    public static final int[] idsI4;
    public static final int[] idsJ4;
    public static final int[] idsK4;
    public static final int[] idsL4;
    public static final int[] idsM4;
    public static final int[] idsN4;
    public static final int[] idsO4;
    public static final int[] idsP4;
    public static final int[] idsQ4;
    public static final int[] idsR4;
    public static final int[] idsS4;
    public static final int[] idsT4;
    public static final int[] idsU4;
    public static final int[] idsV4;
    public static final int[] idsW4;
    public static final int[] idsX4;
    public static final int[] idsY4;
    public static final int[] idsZ4;
    public static final int[] idsa4;
    public static final int[] idsb4;
    public static final int[] idsc4;
    public static final int[] idsd4;
    public static final int[] idse4;
    public static final int[] idsf4;
    /**
     * Last declared field; the static block assigns the fields in the same order as they are
     * declared here, ending with this one.
     */
    public static final int[] idsg4;

    
    static {
        // The static block runs once, when the JVM first initializes the class; the first read of
        // any of these fields triggers it, because array fields are not compile-time constants.
        // The JVM runs class initialization under its own lock, so any thread that reads a field
        // afterwards sees the arrays fully filled. This first array has 29 ascending values.
        // 2130969049 sits at index 12 here, at index 3 in idsN and at index 0 in idsg1, so a
        // position found in one array never carries over to another.
        idsA = new int[] {
                2130968698, 2130968709, 2130968710, 2130968932, 2130968933,
                2130968934, 2130968935, 2130968936, 2130968937, 2130968979,
                2130969012, 2130969013, 2130969049, 2130969178, 2130969185,
                2130969191, 2130969192, 2130969197, 2130969238, 2130969267,
                2130969457, 2130969600, 2130969665, 2130969684, 2130969685,
                2130969850, 2130969854, 2130970021, 2130970035
        };
        // Holds a single value. The same value is at index 0 of idsa1, idsV2 and idsR3, and inside
        // those arrays it is followed by other entries.
        idsB = new int[] {
                16842931
        };
        // Holds a single value, which also sits at index 0 of idsg0 and at index 3 of idsN4.
        idsC = new int[] {
                16843071
        };
        // new int[0] gives a real array of length zero, not null. A loop over it runs no times,
        // and reading index 0 throws ArrayIndexOutOfBoundsException. Each of the seven empty
        // arrays here is a distinct object, so comparing, say, idsD == idsQ with == yields false
        // even though both are empty.
        idsD = new int[0];
        // Five of these six values also appear in idsA, but at other positions. For example,
        // 2130969178 is at index 3 here and at index 13 in idsA, while 2130968854 appears here
        // only.
        idsE = new int[] {
                2130968698, 2130968709, 2130968854, 2130969178, 2130969854,
                2130970035
        };
        idsF = new int[] {
                2130969080, 2130969245
        };
        // Two adjacent entries that differ by 2; the value between them belongs to neither.
        idsG = new int[] {
                2130968616, 2130968618
        };
        // Its first value, 16842755, is the whole content of idsd1 and of idst1, and it also opens
        // idsr1, idss1 and idsI3. Its second value, 2130968578, reappears at index 1 of idsJ3.
        idsH = new int[] {
                16842755, 2130968578, 2130968984, 2130968985, 2130969899
        };
        idsI = new int[] {
                2130968637
        };
        // Eight entries. The first, 16842994, is also the first entry of idsY3, idsZ3 and idsp3.
        idsJ = new int[] {
                16842994, 2130968767, 2130968770, 2130969445, 2130969446,
                2130969593, 2130969771, 2130969778
        };
        // The same six values in the same order as idsB4, but a separate array; a write into one
        // element of either is not seen through the other.
        idsK = new int[] {
                16843036, 16843156, 16843157, 16843158, 16843532,
                16843533
        };
        // Two entries; the second is also the first entry of idsM and the single entry of idsC4.
        idsL = new int[] {
                16842960, 16843161
        };
        idsM = new int[] {
                16843161, 16843849, 16843850, 16843851
        };
        // Eight entries, with 2130969049 at index 3. Keep this in mind before reusing an index
        // computed for idsA or idsa0.
        idsN = new int[] {
                16842964, 16843919, 16844096, 2130969049, 2130969081,
                2130969435, 2130969436, 2130969837
        };
        // Two pairs of consecutive values, 2130969828 and 2130969829 then 2130969833 and
        // 2130969834, with the values between them left out.
        idsO = new int[] {
                2130969828, 2130969829, 2130969833, 2130969834
        };
        // Three consecutive values, so index i holds 2130969423 + i for i from 0 to 2.
        idsP = new int[] {
                2130969423, 2130969424, 2130969425
        };
        // Second empty array; it behaves like idsD, with length zero, no usable index and no
        // element to read.
        idsQ = new int[0];
        // Four entries: one smaller value first, followed by three larger ones, two of which are
        // consecutive.
        idsR = new int[] {
                16843033, 2130969818, 2130970019, 2130970020
        };
        // Same shape as idsR: one smaller value, then three larger consecutive values from
        // 2130970015 to 2130970017.
        idsS = new int[] {
                16843074, 2130970015, 2130970016, 2130970017
        };
        idsT = new int[] {
                16842804, 16843117, 16843118, 16843119, 16843120,
                16843666, 16843667
        };
        // Twenty-two entries. Its values 2130969151, 2130969160, 2130969903 and 2130969989 are
        // also the last four entries of idsK4, but here other entries lie between them.
        idsU = new int[] {
                16842804, 2130968692, 2130968693, 2130968694, 2130968695,
                2130968696, 2130969026, 2130969027, 2130969028, 2130969029,
                2130969031, 2130969032, 2130969033, 2130969034, 2130969053,
                2130969115, 2130969151, 2130969160, 2130969351, 2130969438,
                2130969903, 2130969989
        };
        // The longest array here, with 127 entries. Every element is stored by instructions inside
        // the one static initializer, and the JVM caps a method's bytecode at 65535 bytes, so
        // adding many more entries across these tables can make the class fail to compile with a
        // code-too-large error.
        idsV = new int[] {
                16842839, 16842926, 2130968579, 2130968580, 2130968581,
                2130968582, 2130968583, 2130968584, 2130968585, 2130968586,
                2130968587, 2130968588, 2130968589, 2130968590, 2130968591,
                2130968593, 2130968594, 2130968595, 2130968596, 2130968597,
                2130968598, 2130968599, 2130968600, 2130968601, 2130968602,
                2130968603, 2130968604, 2130968605, 2130968606, 2130968607,
                2130968608, 2130968609, 2130968610, 2130968611, 2130968617,
                2130968621, 2130968622, 2130968623, 2130968624, 2130968691,
                2130968740, 2130968759, 2130968760, 2130968761, 2130968762,
                2130968763, 2130968772, 2130968773, 2130968800, 2130968811,
                2130968867, 2130968868, 2130968869, 2130968871, 2130968872,
                2130968873, 2130968874, 2130968892, 2130968894, 2130968905,
                2130968948, 2130969003, 2130969008, 2130969009, 2130969015,
                2130969020, 2130969038, 2130969039, 2130969043, 2130969044,
                2130969046, 2130969191, 2130969231, 2130969441, 2130969442,
                2130969443, 2130969444, 2130969447, 2130969448, 2130969449,
                2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
                2130969455, 2130969630, 2130969631, 2130969632, 2130969664,
                2130969666, 2130969692, 2130969694, 2130969695, 2130969696,
                2130969728, 2130969738, 2130969740, 2130969741, 2130969806,
                2130969807, 2130969866, 2130969946, 2130969948, 2130969949,
                2130969950, 2130969952, 2130969953, 2130969954, 2130969955,
                2130969976, 2130969977, 2130970039, 2130970040, 2130970042,
                2130970043, 2130970105, 2130970120, 2130970121, 2130970122,
                2130970123, 2130970124, 2130970125, 2130970126, 2130970127,
                2130970128, 2130970129
        };
        // Third empty array, of length zero like idsD and idsQ.
        idsW = new int[0];
        // Two entries; the second, 2130969740, is also one of the 127 entries of idsV.
        idsX = new int[] {
                16843534, 2130969740
        };
        // Twelve ascending entries, starting with a run of closely spaced values from 2130968700
        // to 2130968719.
        idsY = new int[] {
                2130968700, 2130968714, 2130968715, 2130968717, 2130968718,
                2130968719, 2130969194, 2130969195, 2130969512, 2130969609,
                2130970103, 2130970104
        };
        // Nine entries; the first is a small value, and it is followed by eight larger ones.
        idsZ = new int[] {
                16843065, 2130969183, 2130969240, 2130969530, 2130969760,
                2130969762, 2130970053, 2130970056, 2130970061
        };
        // Sixteen entries, with 2130969049 at index 1. Indices 2 to 8 hold the seven consecutive
        // values 2130969098 to 2130969104, so index 2 + k holds 2130969098 + k for k from 0 to 6.
        idsa0 = new int[] {
                2130968711, 2130969049, 2130969098, 2130969099, 2130969100,
                2130969101, 2130969102, 2130969103, 2130969104, 2130969186,
                2130969522, 2130969599, 2130969623, 2130969625, 2130969626,
                2130969706
        };
        // Two entries; the first also appears in idsg0, idsR4 and idsQ4.
        idsb0 = new int[] {
                16843072, 2130969261
        };
        // Twenty-two entries. All seven values of idsC2 sit here in the same order at indices 13
        // to 19, so an entry at index k of idsC2 is found at index k + 13 here. For example,
        // 2130969629, idsC2's index 6, is at index 19 here.
        idsc0 = new int[] {
                16843039, 16843040, 16843840, 2130968711, 2130968726, 2130968727,
                2130968728, 2130968729, 2130968730, 2130968732, 2130968733,
                2130968734, 2130969170, 2130969464, 2130969465, 2130969466,
                2130969623, 2130969625, 2130969626, 2130969629, 2130969747,
                2130969755
        };
        idsd0 = new int[] {
                2130969524, 2130969525
        };
        idse0 = new int[] {
                2130968630
        };
        idsf0 = new int[] {
                2130969691, 2130969758
        };
        // Thirteen entries. Five of them, 2130968938, 2130968939, 2130968941, 2130968942 and
        // 2130968944, also belong to the seven-value run that opens idsr3; 2130968940 and
        // 2130968943 are skipped here.
        idsg0 = new int[] {
                16843071, 16843072, 2130968776, 2130968777, 2130968778,
                2130968780, 2130968781, 2130968782, 2130968938, 2130968939,
                2130968941, 2130968942, 2130968944
        };
        // Ten consecutive values, so index i holds 2130968784 + i; for example, index 3 holds
        // 2130968787. The arithmetic holds only for this array.
        idsh0 = new int[] {
                2130968784, 2130968785, 2130968786, 2130968787, 2130968788,
                2130968789, 2130968790, 2130968791, 2130968792, 2130968793
        };
        // All six values also appear in idsG4 and idsH4, where they sit at indices 0, 1, 2, 5, 6
        // and 7. The two extra values in those arrays therefore shift the later entries.
        idsi0 = new int[] {
                16843247, 16843248, 16843249, 2130969011, 2130969860,
                2130969861
        };
        // Four entries; the last three are consecutive, from 2130968797 to 2130968799.
        idsj0 = new int[] {
                16843016, 2130968797, 2130968798, 2130968799
        };
        // Forty-two entries. The adjacent pair 2130969747 and 2130969755, which forms all of
        // idso2, appears here at indices 37 and 38.
        idsk0 = new int[] {
                16842804, 16842901, 16842904, 16842923, 16843039,
                16843087, 16843237, 2130968803, 2130968804, 2130968808,
                2130968809, 2130968812, 2130968813, 2130968814, 2130968816,
                2130968817, 2130968818, 2130968819, 2130968820, 2130968821,
                2130968822, 2130968827, 2130968828, 2130968829, 2130968831,
                2130968847, 2130968848, 2130968849, 2130968850, 2130968851,
                2130968852, 2130968853, 2130969066, 2130969184, 2130969201,
                2130969219, 2130969709, 2130969747, 2130969755, 2130969766,
                2130969978, 2130969994
        };
        // Seven entries. 2130969742 and 2130969781 are also in idsg2, whose first value differs
        // from this array's first by one.
        idsl0 = new int[] {
                2130968802, 2130968823, 2130968824, 2130968825, 2130969742,
                2130969779, 2130969781
        };
        idsm0 = new int[] {
                2130969241, 2130969243, 2130969244
        };
        idsn0 = new int[] {
                2130968843, 2130968846
        };
        // Three entries; the middle one, 2130969495, is the only entry of idse3.
        idso0 = new int[] {
                2130968844, 2130969495, 2130969743
        };
        // Twenty-four entries. Indices 4 to 11 hold the eight consecutive values 2130969083 to
        // 2130969090.
        idsp0 = new int[] {
                2130968858, 2130968859, 2130968860, 2130968946, 2130969083,
                2130969084, 2130969085, 2130969086, 2130969087, 2130969088,
                2130969089, 2130969090, 2130969097, 2130969162, 2130969515,
                2130969720, 2130969722, 2130969838, 2130970021, 2130970023,
                2130970024, 2130970031, 2130970034, 2130970038
        };
        idsq0 = new int[] {
                2130969361, 2130969362
        };
        // Five entries; its first value, 16843173, also opens idsy1 and sits at index 2 of idsO3.
        idsr0 = new int[] {
                16843173, 16843551, 16844359, 2130968631, 2130969341
        };
        // Four entries. idsk2 begins with the same first two values and also holds 2130968774, but
        // not the final 2130968775.
        idss0 = new int[] {
                16843015, 2130968764, 2130968774, 2130968775
        };
        // 124 entries. idsx0 and idsy0 share most of these values but each drops some and adds
        // others, so offsets differ between them. For example, 16843551 is at index 13 here and in
        // idsx0, but at index 15 in idsy0, because idsy0 inserts 16843189 and 16843190 before it.
        idst0 = new int[] {
                16842948, 16842960, 16842972, 16842996, 16842997,
                16842999, 16843000, 16843001, 16843002, 16843039,
                16843040, 16843071, 16843072, 16843551, 16843552,
                16843553, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843701, 16843702,
                16843770, 16843840, 2130968638, 2130968639, 2130968721,
                2130968722, 2130968723, 2130968795, 2130968927, 2130968928,
                2130969025, 2130969131, 2130969132, 2130969133, 2130969134,
                2130969135, 2130969136, 2130969137, 2130969138, 2130969139,
                2130969140, 2130969141, 2130969142, 2130969143, 2130969145,
                2130969146, 2130969147, 2130969148, 2130969149, 2130969173,
                2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
                2130969368, 2130969369, 2130969370, 2130969371, 2130969372,
                2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
                2130969378, 2130969379, 2130969380, 2130969381, 2130969382,
                2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
                2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
                2130969393, 2130969394, 2130969395, 2130969396, 2130969397,
                2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
                2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
                2130969408, 2130969410, 2130969411, 2130969412, 2130969413,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
                2130969421, 2130969426, 2130969587, 2130969588, 2130969642,
                2130969651, 2130969657, 2130969686, 2130969687, 2130969688,
                2130970064, 2130970066, 2130970068, 2130970110
        };
        // 115 entries. It begins with 16842948 like idst0, idsx0 and idsy0, but its second entry
        // is 16842965 rather than 16842960, so its positions diverge from theirs right after index
        // 0.
        idsu0 = new int[] {
                16842948, 16842965, 16842966, 16842967, 16842968,
                16842969, 16842972, 16842996, 16842997, 16842998,
                16842999, 16843000, 16843001, 16843002, 16843039,
                16843040, 16843071, 16843072, 16843699, 16843700,
                16843701, 16843702, 16843840, 16844091, 16844092,
                2130968721, 2130968722, 2130968723, 2130968795, 2130968835,
                2130968836, 2130968837, 2130968838, 2130968839, 2130968924,
                2130968927, 2130968928, 2130969131, 2130969132, 2130969133,
                2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
                2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
                2130969145, 2130969146, 2130969147, 2130969148, 2130969149,
                2130969173, 2130969355, 2130969363, 2130969364, 2130969365,
                2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
                2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
                2130969376, 2130969377, 2130969378, 2130969379, 2130969380,
                2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
                2130969386, 2130969387, 2130969388, 2130969389, 2130969390,
                2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
                2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
                2130969401, 2130969402, 2130969403, 2130969404, 2130969405,
                2130969406, 2130969407, 2130969408, 2130969410, 2130969411,
                2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
                2130969417, 2130969418, 2130969421, 2130969422, 2130969426
        };
        // Four consecutive values from 2130969697 to 2130969700.
        idsv0 = new int[] {
                2130969697, 2130969698, 2130969699, 2130969700
        };
        idsw0 = new int[] {
                2130968930, 2130969656
        };
        // 108 entries. Unlike idst0, it contains 2130969589 and omits 2130968928, so it is neither
        // a prefix nor a subset of that array.
        idsx0 = new int[] {
                16842948, 16842960, 16842972, 16842996, 16842997,
                16842999, 16843000, 16843001, 16843002, 16843039,
                16843040, 16843071, 16843072, 16843551, 16843552,
                16843553, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843701, 16843702,
                16843770, 16843840, 2130968638, 2130968639, 2130968721,
                2130968722, 2130968723, 2130968795, 2130968927, 2130969025,
                2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969143, 2130969145, 2130969146,
                2130969147, 2130969148, 2130969149, 2130969173, 2130969363,
                2130969364, 2130969365, 2130969369, 2130969373, 2130969374,
                2130969375, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
                2130969387, 2130969388, 2130969389, 2130969392, 2130969397,
                2130969398, 2130969401, 2130969402, 2130969403, 2130969404,
                2130969405, 2130969406, 2130969407, 2130969408, 2130969410,
                2130969411, 2130969412, 2130969413, 2130969414, 2130969415,
                2130969416, 2130969417, 2130969418, 2130969421, 2130969426,
                2130969587, 2130969588, 2130969589, 2130969642, 2130969651,
                2130969657, 2130969686, 2130969687, 2130969688, 2130970064,
                2130970066, 2130970068, 2130970110
        };
        // 122 entries. Compared with idst0 it adds 16843189, 16843190, 2130968923 and 2130969001,
        // and it leaves out several of idst0's later values.
        idsy0 = new int[] {
                16842948, 16842960, 16842972, 16842996, 16842997,
                16842999, 16843000, 16843001, 16843002, 16843039,
                16843040, 16843071, 16843072, 16843189, 16843190,
                16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560,
                16843701, 16843702, 16843770, 16843840, 2130968638,
                2130968639, 2130968721, 2130968722, 2130968723, 2130968795,
                2130968923, 2130968927, 2130968928, 2130969001, 2130969025,
                2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
                2130969136, 2130969137, 2130969138, 2130969139, 2130969140,
                2130969141, 2130969142, 2130969143, 2130969145, 2130969146,
                2130969147, 2130969148, 2130969149, 2130969173, 2130969363,
                2130969364, 2130969365, 2130969366, 2130969367, 2130969368,
                2130969369, 2130969370, 2130969371, 2130969372, 2130969373,
                2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
                2130969379, 2130969380, 2130969382, 2130969383, 2130969384,
                2130969385, 2130969386, 2130969387, 2130969388, 2130969389,
                2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
                2130969395, 2130969396, 2130969397, 2130969398, 2130969399,
                2130969400, 2130969401, 2130969402, 2130969403, 2130969405,
                2130969406, 2130969407, 2130969408, 2130969410, 2130969411,
                2130969412, 2130969413, 2130969414, 2130969415, 2130969416,
                2130969417, 2130969418, 2130969421, 2130969426, 2130969587,
                2130969588, 2130969642, 2130969651, 2130969657, 2130969688,
                2130970066, 2130970068
        };
        idsz0 = new int[] {
                2130969340, 2130969836
        };
        // Seven entries. The first equals idsB's only value, and it is followed by six larger
        // values.
        idsa1 = new int[] {
                16842931, 2130969358, 2130969359, 2130969360, 2130969409,
                2130969419, 2130969420
        };
        idsb1 = new int[] {
                2130968945, 2130968961, 2130968962, 2130969021, 2130969644,
                2130969718, 2130969744, 2130970073
        };
        // Eleven entries. Two runs, 2130968973 to 2130968978 and 2130968980 to 2130968982, are
        // broken by the absent 2130968979, which appears in idsA instead.
        idsc1 = new int[] {
                2130968689, 2130968973, 2130968974, 2130968975, 2130968976,
                2130968977, 2130968978, 2130968980, 2130968981, 2130968982,
                2130969526
        };
        // The same single value as idst1, held in a separate array object.
        idsd1 = new int[] {
                16842755
        };
        // Twelve entries. The first six are the consecutive values 16843250 to 16843255, so index
        // i holds 16843250 + i for i from 0 to 5.
        idse1 = new int[] {
                16843250, 16843251, 16843252, 16843253, 16843254,
                16843255, 2130969004, 2130969005, 2130969006, 2130969010,
                2130969603, 2130969667
        };
        idsf1 = new int[] {
                2130968687, 2130968688, 2130968720, 2130968866, 2130969030,
                2130969169, 2130969805, 2130970000
        };
        // A single entry, 2130969049, which also appears in several other arrays here, each time
        // at a position of its own.
        idsg1 = new int[] {
                2130969049
        };
        // A single entry, which is also the last of idsY2's five entries.
        idsh1 = new int[] {
                2130970096
        };
        idsi1 = new int[] {
                2130968857, 2130969049, 2130969091, 2130969184, 2130969766,
                2130969773
        };
        // Two consecutive values. The first one alone forms idsm1.
        idsj1 = new int[] {
                2130968724, 2130968725
        };
        idsk1 = new int[] {
                2130969633, 2130969634
        };
        idsl1 = new int[] {
                16842766, 2130968711, 2130968712, 2130968739, 2130969049,
                2130969066, 2130969105, 2130969106, 2130969184, 2130969196,
                2130969514, 2130969682, 2130969709, 2130969747, 2130969755,
                2130969766, 2130970094
        };
        idsm1 = new int[] {
                2130968724
        };
        idsn1 = new int[] {
                2130969278, 2130969439
        };
        // Seven consecutive values, so index i holds 2130969152 + i.
        idso1 = new int[] {
                2130969152, 2130969153, 2130969154, 2130969155, 2130969156,
                2130969157, 2130969158
        };
        // Ten entries: five smaller values followed by five larger ones.
        idsp1 = new int[] {
                16844082, 16844083, 16844095, 16844143, 16844144,
                2130969150, 2130969159, 2130969160, 2130969161, 2130970074
        };
        idsq1 = new int[] {
                16843017, 16843264, 2130969163
        };
        // Three entries. idss1 keeps the first and last of them, and idst1 keeps only the first.
        idsr1 = new int[] {
                16842755, 16842960, 16842961
        };
        idss1 = new int[] {
                16842755, 16842961
        };
        idst1 = new int[] {
                16842755
        };
        idsu1 = new int[] {
                2130968991, 2130968992, 2130968993, 2130969724, 2130969727,
                2130969746
        };
        idsv1 = new int[] {
                2130968629
        };
        idsw1 = new int[] {
                2130969731, 2130969734
        };
        // Twelve entries, all in the smaller of the two value ranges used across these arrays,
        // with no larger value mixed in.
        idsx1 = new int[] {
                16843165, 16843166, 16843169, 16843170, 16843171,
                16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051
        };
        // Two entries; the first is the same value that opens idsr0.
        idsy1 = new int[] {
                16843173, 16844052
        };
        // Seventy-two entries. Indices 0 to 41 are consecutive, so index i holds 2130968642 + i
        // there. After that the run breaks: index 42 holds 2130969905 and index 43 holds
        // 2130969907.
        idsz1 = new int[] {
                2130968642, 2130968643, 2130968644, 2130968645, 2130968646,
                2130968647, 2130968648, 2130968649, 2130968650, 2130968651,
                2130968652, 2130968653, 2130968654, 2130968655, 2130968656,
                2130968657, 2130968658, 2130968659, 2130968660, 2130968661,
                2130968662, 2130968663, 2130968664, 2130968665, 2130968666,
                2130968667, 2130968668, 2130968669, 2130968670, 2130968671,
                2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
                2130968677, 2130968678, 2130968679, 2130968680, 2130968681,
                2130968682, 2130968683, 2130969905, 2130969907, 2130969908,
                2130969909, 2130969910, 2130969911, 2130969917, 2130969918,
                2130969919, 2130969920, 2130969921, 2130969922, 2130969923,
                2130969927, 2130969928, 2130969929, 2130969930, 2130969931,
                2130969932, 2130969933, 2130969957, 2130969959, 2130969960,
                2130969961, 2130969962, 2130969963, 2130969964, 2130969965,
                2130969966, 2130969967
        };
        idsA2 = new int[] {
                2130969247, 2130969791, 2130970036, 2130970097, 2130970098,
                2130970099
        };
        idsB2 = new int[] {
                2130968636, 2130968735, 2130968758, 2130968947, 2130968970,
                2130969232, 2130969233, 2130969234, 2130969235, 2130969621,
                2130969711, 2130969712, 2130969715, 2130970112
        };
        // Seven entries, found unchanged and in the same order at indices 13 to 19 of idsc0.
        idsC2 = new int[] {
                2130969464, 2130969465, 2130969466, 2130969623, 2130969625,
                2130969626, 2130969629
        };
        // Nineteen entries that begin with the ten consecutive values 16843551 to 16843560. idsS4
        // repeats nine of those, from 16843552 on, together with 16843770, 16843840 and
        // 2130970064.
        idsD2 = new int[] {
                16843551, 16843552, 16843553, 16843554, 16843555,
                16843556, 16843557, 16843558, 16843559, 16843560,
                16843770, 16843840, 2130968972, 2130969165, 2130969587,
                2130969589, 2130970064, 2130970066, 2130970068
        };
        // Twenty-one entries. The first sixteen match idsJ2 exactly, and the last five run from
        // 2130970114 to 2130970118. So index 16 holds 2130970114 here but 2130970113 in idsJ2.
        idsE2 = new int[] {
                16843551, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843770, 16843840,
                2130968972, 2130969165, 2130969587, 2130969589, 2130970066,
                2130970068, 2130970114, 2130970115, 2130970116, 2130970117,
                2130970118
        };
        // One of three empty arrays assigned back to back; each has length zero and is its own
        // object.
        idsF2 = new int[0];
        idsG2 = new int[0];
        idsH2 = new int[0];
        idsI2 = new int[] {
                2130968972, 2130969025, 2130969165, 2130969304, 2130969589,
                2130969642, 2130969645, 2130969646, 2130969647, 2130969648,
                2130969782, 2130970066
        };
        // Twenty-one entries. It shares its first sixteen with idsE2 and ends with 2130970113 to
        // 2130970117, so 2130970114 sits at index 17 here and at index 16 there.
        idsJ2 = new int[] {
                16843551, 16843554, 16843555, 16843556, 16843557,
                16843558, 16843559, 16843560, 16843770, 16843840,
                2130968972, 2130969165, 2130969587, 2130969589, 2130970066,
                2130970068, 2130970113, 2130970114, 2130970115, 2130970116,
                2130970117
        };
        idsK2 = new int[] {
                2130969165, 2130969589, 2130969590, 2130969591, 2130969611,
                2130969613, 2130969614, 2130970070, 2130970071, 2130970072,
                2130970107, 2130970108, 2130970109
        };
        // Twenty-eight entries, opening with one value and then a dense but gapped run from
        // 2130969193 to 2130969224.
        idsL2 = new int[] {
                2130968736, 2130969193, 2130969198, 2130969199, 2130969200,
                2130969202, 2130969203, 2130969205, 2130969206, 2130969208,
                2130969209, 2130969210, 2130969211, 2130969212, 2130969213,
                2130969214, 2130969216, 2130969217, 2130969220, 2130969223,
                2130969224, 2130969329, 2130969334, 2130969335, 2130969338,
                2130969546, 2130969714, 2130970102
        };
        idsM2 = new int[] {
                2130968628, 2130969047, 2130969048, 2130969056
        };
        idsN2 = new int[] {
                2130969248, 2130969336, 2130969339, 2130969462, 2130969544,
                2130969545
        };
        idsO2 = new int[] {
                2130969166, 2130969288, 2130969295, 2130969318, 2130969325,
                2130969792, 2130969793, 2130970101
        };
        idsP2 = new int[] {
                2130968969, 2130969176, 2130969236, 2130969250, 2130969255,
                2130969332, 2130969333, 2130969337, 2130969345, 2130969350,
                2130969456, 2130969541, 2130969595, 2130969596, 2130969636,
                2130969764, 2130969767
        };
        idsQ2 = new int[] {
                2130969331
        };
        // Thirty-four entries. Most lie between 2130969287 and 2130969328, with a handful of
        // smaller and larger values at both ends.
        idsR2 = new int[] {
                2130968613, 2130968619, 2130968633, 2130968713, 2130969167,
                2130969168, 2130969287, 2130969289, 2130969290, 2130969291,
                2130969292, 2130969293, 2130969294, 2130969296, 2130969299,
                2130969300, 2130969301, 2130969302, 2130969303, 2130969310,
                2130969311, 2130969316, 2130969317, 2130969319, 2130969320,
                2130969321, 2130969322, 2130969323, 2130969324, 2130969326,
                2130969327, 2130969328, 2130969516, 2130969542
        };
        idsS2 = new int[] {
                2130969635, 2130969842
        };
        // Seventy-six entries. Its last four, 2130969513, 2130969519, 2130969529 and 2130969534,
        // do not appear in idst0; the last two of idsb3 are among them.
        idsT2 = new int[] {
                16842948, 16842996, 16842997, 16842999, 16843000,
                16843001, 16843002, 16843701, 16843702, 2130968721,
                2130968722, 2130968723, 2130968795, 2130968927, 2130968928,
                2130969173, 2130969363, 2130969364, 2130969365, 2130969366,
                2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
                2130969372, 2130969373, 2130969374, 2130969375, 2130969376,
                2130969377, 2130969378, 2130969379, 2130969380, 2130969381,
                2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
                2130969387, 2130969388, 2130969389, 2130969390, 2130969391,
                2130969392, 2130969393, 2130969394, 2130969395, 2130969396,
                2130969398, 2130969399, 2130969400, 2130969401, 2130969402,
                2130969403, 2130969404, 2130969405, 2130969406, 2130969407,
                2130969408, 2130969410, 2130969411, 2130969412, 2130969413,
                2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
                2130969421, 2130969426, 2130969513, 2130969519, 2130969529,
                2130969534
        };
        idsU2 = new int[] {
                16842927, 16842948, 16843046, 16843047, 16843048,
                2130969013, 2130969018, 2130969520, 2130969763
        };
        idsV2 = new int[] {
                16842931, 16842996, 16842997, 16843137
        };
        idsW2 = new int[] {
                2130969237, 2130969242
        };
        idsX2 = new int[] {
                16843436, 16843437
        };
        // Five entries: the four values of idsG3 in the same order, followed by idsh1's single
        // value. So indices 0 to 3 match idsG3 and index 4 matches idsh1.
        idsY2 = new int[] {
                16842930, 16843256, 2130969068, 2130969069, 2130970096
        };
        // Eight consecutive values, so index i holds 2130969427 + i.
        idsZ2 = new int[] {
                2130969427, 2130969428, 2130969429, 2130969430, 2130969431,
                2130969432, 2130969433, 2130969434
        };
        idsa2 = new int[] {
                2130968832, 2130969229, 2130969230
        };
        // Twenty-eight entries that open with two consecutive values and then climb in gapped
        // runs.
        idsb2 = new int[] {
                2130968634, 2130968635, 2130968701, 2130969228, 2130969297,
                2130969298, 2130969305, 2130969306, 2130969307, 2130969308,
                2130969309, 2130969312, 2130969313, 2130969314, 2130969315,
                2130969346, 2130969347, 2130969348, 2130969349, 2130969461,
                2130969543, 2130969765, 2130969784, 2130969785, 2130969786,
                2130969787, 2130970049, 2130970050
        };
        idsc2 = new int[] {
                2130968702, 2130968703, 2130968704, 2130968705
        };
        // Six consecutive values from 2130969467 to 2130969472.
        idsd2 = new int[] {
                2130969467, 2130969468, 2130969469, 2130969470, 2130969471,
                2130969472
        };
        idse2 = new int[] {
                16843296, 16843916, 2130969774, 2130969775, 2130969776,
                2130969777
        };
        // Twenty-two entries. Indices 1 to 4 hold 16843191 to 16843194, which are also the first
        // four entries of idsi2.
        idsf2 = new int[] {
                16842964, 16843191, 16843192, 16843193, 16843194,
                16843237, 2130968711, 2130968712, 2130968955, 2130969049,
                2130969197, 2130969204, 2130969207, 2130969215, 2130969221,
                2130969222, 2130969709, 2130969747, 2130969755, 2130969840,
                2130969841, 2130970037
        };
        idsg2 = new int[] {
                2130968801, 2130969742, 2130969781
        };
        idsh2 = new int[] {
                16843277, 2130968986, 2130968987, 2130968988, 2130968989,
                2130969606, 2130969693, 2130970130, 2130970131, 2130970132
        };
        // Ten entries. Its first four also sit at indices 1 to 4 of idsf2, one place later because
        // idsf2 opens with an extra value.
        idsi2 = new int[] {
                16843191, 16843192, 16843193, 16843194, 2130969259,
                2130969271, 2130969272, 2130969279, 2130969280, 2130969284
        };
        idsj2 = new int[] {
                16843237, 2130968779, 2130968803, 2130968805, 2130968806,
                2130968807, 2130968808, 2130969709, 2130969747, 2130969755,
                2130969830, 2130969840, 2130969841
        };
        // Eleven entries. It holds both values of idsn2, at indices 5 and 10, and its last value
        // is also idsF4's only entry.
        idsk2 = new int[] {
                16843015, 2130968764, 2130968766, 2130968768, 2130968769,
                2130968774, 2130968794, 2130968810, 2130969070, 2130969076,
                2130970095
        };
        idsl2 = new int[] {
                2130969831, 2130969832
        };
        idsm2 = new int[] {
                2130969014, 2130969016, 2130969017, 2130969019, 2130969352
        };
        idsn2 = new int[] {
                2130968774, 2130970095
        };
        // The pair 2130969747 and 2130969755. The same adjacent pair appears inside idsc0, idsk0,
        // idsl1, idsf2, idsj2, idsR3, idsr3, idsv3 and idsN4.
        idso2 = new int[] {
                2130969747, 2130969755
        };
        // Six entries in two runs of three consecutive values: 2130970003 to 2130970005, then
        // 2130970057 to 2130970059.
        idsp2 = new int[] {
                2130970003, 2130970004, 2130970005, 2130970057, 2130970058,
                2130970059
        };
        // Three entries. It matches idsr2 at indices 1 and 2 and differs only at index 0.
        idsq2 = new int[] {
                16843958, 16844159, 2130969438
        };
        idsr2 = new int[] {
                16842804, 16844159, 2130969438
        };
        idss2 = new int[] {
                2130968845, 2130969330
        };
        idst2 = new int[] {
                2130969458, 2130969460, 2130969599, 2130969851, 2130970022
        };
        idsu2 = new int[] {
                16842766, 16842960, 16843156, 16843230, 16843231,
                16843232
        };
        idsv2 = new int[] {
                16842754, 16842766, 16842960, 16843014, 16843156,
                16843230, 16843231, 16843233, 16843234, 16843235,
                16843236, 16843237, 16843375, 2130968592, 2130968612,
                2130968615, 2130968632, 2130968931, 2130969221, 2130969222,
                2130969610, 2130969761, 2130970045
        };
        // Nine entries; indices 1 to 6 are the consecutive values 16843052 to 16843057.
        idsw2 = new int[] {
                16842926, 16843052, 16843053, 16843054, 16843055,
                16843056, 16843057, 2130969681, 2130969843
        };
        // Six consecutive values from 2130969535 to 2130969540.
        idsx2 = new int[] {
                2130969535, 2130969536, 2130969537, 2130969538, 2130969539,
                2130969540
        };
        // Seventh and last empty array. Like the others, it has length zero and holds no element
        // to read.
        idsy2 = new int[0];
        idsz2 = new int[] {
                2130968638, 2130968639, 2130969025, 2130969586, 2130969588,
                2130969642, 2130969686, 2130969687, 2130969688, 2130970066
        };
        // Eight consecutive values, so index i holds 2130969576 + i.
        idsA3 = new int[] {
                2130969576, 2130969577, 2130969578, 2130969579, 2130969580,
                2130969581, 2130969582, 2130969583
        };
        idsB3 = new int[] {
                2130969612, 2130969615
        };
        // Twenty-five entries. Near its end are runs from 2130969971 to 2130969975 and from
        // 2130969990 to 2130969998, with 2130969994 left out.
        idsC3 = new int[] {
                16842901, 16842902, 16842903, 16842904, 16842927, 16843087,
                16843108, 16843692, 16844085, 2130968737, 2130968738,
                2130969716, 2130969971, 2130969972, 2130969973, 2130969974,
                2130969975, 2130969990, 2130969991, 2130969992, 2130969993,
                2130969995, 2130969996, 2130969997, 2130969998
        };
        idsD3 = new int[] {
                2130968684, 2130968971, 2130969355, 2130969547, 2130969587,
                2130969768
        };
        idsE3 = new int[] {
                2130968990, 2130969356
        };
        // Three consecutive values from 2130969900 to 2130969902.
        idsF3 = new int[] {
                2130969900, 2130969901, 2130969902
        };
        // Four entries, equal to the first four entries of idsY2.
        idsG3 = new int[] {
                16842930, 16843256, 2130969068, 2130969069
        };
        idsH3 = new int[] {
                16842960, 2130969002, 2130969067, 2130969079, 2130969353,
                2130969658, 2130969659, 2130969660, 2130969661, 2130969662,
                2130969707
        };
        idsI3 = new int[] {
                16842755, 16843245, 2130968686, 2130969608
        };
        // Four entries; the second, 2130968578, also appears in idsH.
        idsJ3 = new int[] {
                16844014, 2130968578, 2130969527, 2130970093
        };
        // One of four single-entry arrays assigned in a row, each holding a different value.
        idsK3 = new int[] {
                2130969821
        };
        idsL3 = new int[] {
                2130969594
        };
        idsM3 = new int[] {
                2130968994
        };
        idsN3 = new int[] {
                2130969172
        };
        idsO3 = new int[] {
                16843093, 16843097, 16843173, 2130969463, 2130969747
        };
        // Fourteen entries, with 2130969049 at index 1, as in idsa0.
        idsP3 = new int[] {
                2130968711, 2130969049, 2130969257, 2130969258, 2130969263,
                2130969264, 2130969268, 2130969269, 2130969270, 2130969282,
                2130969283, 2130969284, 2130969344, 2130969521
        };
        idsQ3 = new int[] {
                2130969177, 2130969266, 2130969523, 2130969623, 2130969629
        };
        // Thirty-five entries that mix four small values with many larger ones. They include
        // 2130969049 and the pair 2130969747, 2130969755.
        idsR3 = new int[] {
                16842931, 16842964, 16842973, 16843039, 2130968742,
                2130969016, 2130969017, 2130969036, 2130969049, 2130969177,
                2130969258, 2130969260, 2130969262, 2130969263, 2130969264,
                2130969265, 2130969270, 2130969271, 2130969272, 2130969273,
                2130969274, 2130969275, 2130969276, 2130969277, 2130969281,
                2130969284, 2130969285, 2130969521, 2130969747, 2130969755,
                2130969844, 2130969845, 2130969846, 2130969847, 2130970046
        };
        idsS3 = new int[] {
                16842753, 16842960, 2130969713
        };
        idsT3 = new int[] {
                2130968842, 2130969898
        };
        idsU3 = new int[] {
                2130968690, 2130969022, 2130969023, 2130969024, 2130969437,
                2130969509, 2130969518, 2130969592, 2130969604, 2130969617,
                2130969710, 2130969813, 2130969814, 2130969815, 2130969816,
                2130969817, 2130970047, 2130970048, 2130970051
        };
        idsV3 = new int[] {
                16843126, 16843465, 2130969620
        };
        idsW3 = new int[] {
                2130969827
        };
        // Thirty-six entries, the first sixteen of them in the smaller value range.
        idsX3 = new int[] {
                16842754, 16842765, 16842766, 16842994, 16843233,
                16843238, 16843240, 16843241, 16843242, 16843243,
                16843244, 16843245, 16843246, 16843491, 16844124,
                16844129, 2130968625, 2130968627, 2130968997, 2130969000,
                2130969054, 2130969057, 2130969164, 2130969197, 2130969218,
                2130969256, 2130969286, 2130969354, 2130969618, 2130969650,
                2130969739, 2130969759, 2130969780, 2130969859, 2130970021,
                2130970119
        };
        // The same four values in the same order as idsZ3, but a separate array object.
        idsY3 = new int[] {
                16842994, 16843049, 16843050, 2130968626
        };
        // Equal in content to idsY3; a change to one array's elements does not reach the other.
        idsZ3 = new int[] {
                16842994, 16843049, 16843050, 2130968626
        };
        idsa3 = new int[] {
                16843239, 2130969246, 2130969619
        };
        // Four entries; the last two are also among the final entries of idsT2.
        idsb3 = new int[] {
                16843039, 16843040, 2130969513, 2130969519
        };
        idsc3 = new int[] {
                2130968796, 2130969007, 2130969040, 2130969045, 2130969668,
                2130969669, 2130969670, 2130969671, 2130969672, 2130969673,
                2130969674, 2130969675, 2130969676, 2130969677, 2130969737,
                2130969864, 2130969865
        };
        idsd3 = new int[] {
                16842972, 16843551, 2130969397, 2130969587, 2130970110
        };
        // A single entry, which also sits at index 1 of idso0.
        idse3 = new int[] {
                2130969495
        };
        idsf3 = new int[] {
                2130969531, 2130970100
        };
        idsg3 = new int[] {
                2130969622, 2130969628
        };
        idsh3 = new int[] {
                16842948, 16842987, 16842993, 2130969107, 2130969108,
                2130969109, 2130969110, 2130969111, 2130969357, 2130969708,
                2130969794, 2130969819
        };
        idsi3 = new int[] {
                2130969249
        };
        // Ten consecutive values, so index i holds 2130969795 + i; for example, index 9 holds
        // 2130969804.
        idsj3 = new int[] {
                2130969795, 2130969796, 2130969797, 2130969798, 2130969799,
                2130969800, 2130969801, 2130969802, 2130969803, 2130969804
        };
        idsk3 = new int[] {
                2130968731
        };
        idsl3 = new int[] {
                16842970, 16843039, 16843296, 16843364, 2130968847,
                2130968922, 2130968995, 2130969171, 2130969225, 2130969354,
                2130969689, 2130969690, 2130969725, 2130969726, 2130969848,
                2130969858, 2130970111
        };
        idsm3 = new int[] {
                2130969239, 2130969607, 2130969717, 2130969732, 2130969733,
                2130969735, 2130969849
        };
        idsn3 = new int[] {
                2130969112
        };
        idso3 = new int[] {
                2130969517, 2130969533, 2130969839
        };
        idsp3 = new int[] {
                16842994, 16843062, 2130968620, 2130969528, 2130969736,
                2130969769, 2130970092
        };
        // Ten values from 2130968950 to 2130968960, with 2130968955 missing. Index i holds
        // 2130968950 + i only for i from 0 to 4 and 2130968951 + i from index 5 on.
        idsq3 = new int[] {
                2130968950, 2130968951, 2130968952, 2130968953, 2130968954,
                2130968956, 2130968957, 2130968958, 2130968959, 2130968960
        };
        // Eleven entries. The seven consecutive values 2130968938 to 2130968944 are followed by
        // 2130969747, 2130969755, 2130969840 and 2130969841.
        idsr3 = new int[] {
                2130968938, 2130968939, 2130968940, 2130968941, 2130968942,
                2130968943, 2130968944, 2130969747, 2130969755, 2130969840,
                2130969841
        };
        idss3 = new int[] {
                2130968771, 2130968898, 2130969719
        };
        // Twenty-two entries, five smaller values first and then seventeen larger ones in short
        // runs.
        idst3 = new int[] {
                16842766, 16842788, 16843078, 16843486, 16843487,
                2130969174, 2130969175, 2130969342, 2130969343, 2130970001,
                2130970002, 2130970006, 2130970007, 2130970008, 2130970012,
                2130970013, 2130970014, 2130970018, 2130970053, 2130970054,
                2130970055, 2130970060
        };
        // Three consecutive values from 2130969788 to 2130969790.
        idsu3 = new int[] {
                2130969788, 2130969789, 2130969790
        };
        idsv3 = new int[] {
                16843039, 2130968614, 2130968640, 2130968706, 2130968711,
                2130968712, 2130969049, 2130969510, 2130969747, 2130969755
        };
        idsw3 = new int[] {
                16842930, 16843126, 16843131, 16843362, 2130969665
        };
        idsx3 = new int[] {
                2130969683, 2130969729, 2130969730
        };
        // Seven entries. The last four, 2130969808 to 2130969811, also end idsz3, where they sit
        // at indices 1 to 4 instead of 3 to 6.
        idsy3 = new int[] {
                2130968840, 2130969113, 2130969114, 2130969808, 2130969809,
                2130969810, 2130969811
        };
        // Five entries: one leading value and then the same four consecutive values that close
        // idsy3.
        idsz3 = new int[] {
                2130969652, 2130969808, 2130969809, 2130969810, 2130969811
        };
        // Two entries. The second is also the first entry of idsV4.
        idsA4 = new int[] {
                16842960, 2130968929
        };
        // Same six values as idsK, in the same order, but a separate array.
        idsB4 = new int[] {
                16843036, 16843156, 16843157, 16843158, 16843532,
                16843533
        };
        // A single entry, which is also idsL's index 1 and idsM's index 0.
        idsC4 = new int[] {
                16843161
        };
        idsD4 = new int[] {
                2130968996
        };
        idsE4 = new int[] {
                16843044, 16843045, 16843074, 2130969770, 2130969812,
                2130969862, 2130969863, 2130969867, 2130970009, 2130970010,
                2130970011, 2130970052, 2130970062, 2130970063
        };
        // A single entry, which is also the last value of idsk2 and of idsn2.
        idsF4 = new int[] {
                2130970095
        };
        // Ten entries, identical to idsH4. It contains all six values of idsi0 plus four others.
        idsG4 = new int[] {
                16843247, 16843248, 16843249, 16843627, 16843628,
                2130969011, 2130969860, 2130969861, 2130969868, 2130969869
        };
        // Same contents as idsG4, but a separate array object.
        idsH4 = new int[] {
                16843247, 16843248, 16843249, 16843627, 16843628,
                2130969011, 2130969860, 2130969861, 2130969868, 2130969869
        };
        idsI4 = new int[] {
                16842754, 16842994, 16843087
        };
        // Twenty-six entries from 2130969870 to 2130969897, with 2130969892 and 2130969894 left
        // out. Index i holds 2130969870 + i only up to index 21.
        idsJ4 = new int[] {
                2130969870, 2130969871, 2130969872, 2130969873, 2130969874,
                2130969875, 2130969876, 2130969877, 2130969878, 2130969879,
                2130969880, 2130969881, 2130969882, 2130969883, 2130969884,
                2130969885, 2130969886, 2130969887, 2130969888, 2130969889,
                2130969890, 2130969891, 2130969893, 2130969895, 2130969896,
                2130969897
        };
        // Sixteen entries. Its last four values also appear in idsU, spread out there.
        idsK4 = new int[] {
                16842901, 16842902, 16842903, 16842904, 16842906,
                16842907, 16843105, 16843106, 16843107, 16843108,
                16843692, 16844165, 2130969151, 2130969160, 2130969903,
                2130969989
        };
        idsL4 = new int[] {
                16842901, 16842902, 16842903, 16843087, 16843105,
                16843106, 16843107, 16843108, 16843692, 2130968737,
                2130968738, 2130969979, 2130969990, 2130969991
        };
        idsM4 = new int[] {
                2130969984
        };
        // Sixty-seven entries. Its larger values come in short runs, such as 2130968747 to
        // 2130968757 at indices 7 to 17.
        idsN4 = new int[] {
                16842766, 16842906, 16843039, 16843071, 16843088,
                16843095, 16843098, 2130968747, 2130968748, 2130968749,
                2130968750, 2130968751, 2130968752, 2130968753, 2130968754,
                2130968755, 2130968756, 2130968757, 2130968963, 2130968964,
                2130968965, 2130968966, 2130968967, 2130968968, 2130969058,
                2130969059, 2130969060, 2130969061, 2130969062, 2130969063,
                2130969071, 2130969072, 2130969073, 2130969074, 2130969075,
                2130969077, 2130969078, 2130969082, 2130969179, 2130969180,
                2130969181, 2130969182, 2130969187, 2130969188, 2130969189,
                2130969190, 2130969637, 2130969638, 2130969639, 2130969640,
                2130969641, 2130969653, 2130969654, 2130969655, 2130969678,
                2130969679, 2130969680, 2130969747, 2130969755, 2130969822,
                2130969823, 2130969824, 2130969825, 2130969826, 2130969855,
                2130969856, 2130969857
        };
        idsO4 = new int[] {
                16842804, 2130969064, 2130969065
        };
        idsP4 = new int[] {
                2130968983
        };
        // Thirty entries. The six consecutive values 2130968932 to 2130968937 sit here at indices
        // 5 to 10 and in idsA at indices 3 to 8.
        idsQ4 = new int[] {
                16842927, 16843072, 2130968765, 2130968855, 2130968856,
                2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
                2130968937, 2130969457, 2130969459, 2130969511, 2130969521,
                2130969597, 2130969598, 2130969665, 2130969850, 2130969852,
                2130969853, 2130970021, 2130970025, 2130970026, 2130970027,
                2130970028, 2130970029, 2130970030, 2130970032, 2130970033
        };
        idsR4 = new int[] {
                16842804, 16842904, 16842965, 16842998, 16843071,
                16843072, 16843087, 2130968711
        };
        // Twelve entries: nine consecutive values from 16843552 to 16843560, then 16843770,
        // 16843840 and 2130970064, all of which also appear in idsD2.
        idsS4 = new int[] {
                16843552, 16843553, 16843554, 16843555, 16843556,
                16843557, 16843558, 16843559, 16843560, 16843770,
                16843840, 2130970064
        };
        idsT4 = new int[] {
                16842960, 2130968697, 2130968925, 2130968926, 2130969041,
                2130969356, 2130969584, 2130969642, 2130969820, 2130970065,
                2130970067
        };
        idsU4 = new int[] {
                2130969772
        };
        idsV4 = new int[] {
                2130968929, 2130969702, 2130969703, 2130969704, 2130969705
        };
        idsW4 = new int[] {
                16842752, 16842970, 2130969624, 2130969627, 2130969999
        };
        // Three entries. The adjacent pair 2130968711, 2130968712 also appears, side by side, in
        // idsl1, idsf2 and idsv3.
        idsX4 = new int[] {
                16842964, 2130968711, 2130968712
        };
        // A single entry, the same value that opens idst0, idsu0, idsx0, idsy0, idsT2 and idsh3.
        idsY4 = new int[] {
                16842948
        };
        idsZ4 = new int[] {
                16842960, 16842994, 16842995
        };
        idsa4 = new int[] {
                16842960, 2130968576, 2130968577, 2130968841, 2130969041,
                2130969226, 2130969227, 2130969584, 2130969589, 2130969616,
                2130969642, 2130969745, 2130970065, 2130970091, 2130970106
        };
        // This array, idsc4 and idsd4 split the fourteen consecutive values 2130968908 to
        // 2130968921 between them with no overlap. Six go here, six go to idsc4 and two go to
        // idsd4.
        idsb4 = new int[] {
                2130968908, 2130968910, 2130968911, 2130968917, 2130968918,
                2130968920
        };
        // Six of the fourteen values from 2130968908 to 2130968921; none of them appears in idsb4
        // or idsd4.
        idsc4 = new int[] {
                2130968909, 2130968913, 2130968914, 2130968915, 2130968916,
                2130968921
        };
        // The remaining two values, 2130968912 and 2130968919, which complete the run shared with
        // idsb4 and idsc4.
        idsd4 = new int[] {
                2130968912, 2130968919
        };
        // A single entry, which also appears in idsu0.
        idse4 = new int[] {
                2130968924
        };
        // Three consecutive values, 2130970075 to 2130970077. idsg4 continues the same run from
        // 2130970078.
        idsf4 = new int[] {
                2130970075, 2130970076, 2130970077
        };
        // Thirteen consecutive values, so index i holds 2130970078 + i. Together with idsf4 it
        // covers 2130970075 to 2130970090 with no gap or overlap.
        idsg4 = new int[] {
                2130970078, 2130970079, 2130970080, 2130970081, 2130970082,
                2130970083, 2130970084, 2130970085, 2130970086, 2130970087,
                2130970088, 2130970089, 2130970090
        };
    }
}
