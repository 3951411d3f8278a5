/*
 * Holds fixed integer tables: groups of named int constants that give positions, and the int
 * arrays those positions index, each array a list of large ID values. A caller picks an array such
 * as dimensionAttrs and reads one slot through the matching constant, so DIMENSION_ATTRS_13 reads
 * dimensionAttrs[13], which is 16842948's neighbour 16843551 in the second initializer line. There
 * are no methods, so there is no call order; the only shared state is the array elements. Each
 * constant group must stay in step with its array, since a constant is only a position and must
 * stay below that array's length. Every non-empty array lists its values in ascending order.
 */
package app.resources;

/**
 * Abstract and holding only static members, so everything is reached through the class name and no
 * instance is needed. Each int constant is a compile-time constant, which javac copies into every
 * class that uses it, so a changed value reaches a caller only after that caller is recompiled.
 * The final arrays pin only the reference: their elements can still be written, and any write is
 * seen by every reader, so callers must treat the contents as read-only.
 */
public abstract class ResourceIds {
   // Attribute indices into dimensionAttrs.
   public static final int DIMENSION_ATTRS_0 = 0;
   /**
    * Each DIMENSION_ATTRS_k equals k and is meant for dimensionAttrs, which has 124 entries, so
    * valid positions run from 0 to 123. Worked example: DIMENSION_ATTRS_1 selects
    * dimensionAttrs[1], which is 16842960.
    */
   public static final int DIMENSION_ATTRS_1 = 1;
   public static final int DIMENSION_ATTRS_2 = 2;
   public static final int DIMENSION_ATTRS_3 = 3;
   public static final int DIMENSION_ATTRS_4 = 4;
   public static final int DIMENSION_ATTRS_5 = 5;
   public static final int DIMENSION_ATTRS_6 = 6;
   public static final int DIMENSION_ATTRS_7 = 7;
   public static final int DIMENSION_ATTRS_8 = 8;
   /**
    * Positions 9 through 12 have no name. dimensionAttrs still holds values there (16843039,
    * 16843040, 16843071, 16843072), but no constant reaches them. Skipped numbers never renumber
    * later constants; each name keeps its literal position, so DIMENSION_ATTRS_13 reads 16843551.
    */
   public static final int DIMENSION_ATTRS_13 = 13;
   public static final int DIMENSION_ATTRS_14 = 14;
   public static final int DIMENSION_ATTRS_15 = 15;
   public static final int DIMENSION_ATTRS_16 = 16;
   public static final int DIMENSION_ATTRS_17 = 17;
   public static final int DIMENSION_ATTRS_18 = 18;
   public static final int DIMENSION_ATTRS_19 = 19;
   public static final int DIMENSION_ATTRS_20 = 20;
   public static final int DIMENSION_ATTRS_21 = 21;
   public static final int DIMENSION_ATTRS_22 = 22;
   public static final int DIMENSION_ATTRS_23 = 23;
   public static final int DIMENSION_ATTRS_24 = 24;
   public static final int DIMENSION_ATTRS_25 = 25;
   public static final int DIMENSION_ATTRS_26 = 26;
   /**
    * Position 27 is unnamed. dimensionAttrs[27] is 2130968638, the first value of the larger
    * numeric band, so the named slots jump from 26 (16843840) straight to 28 (2130968639).
    */
   public static final int DIMENSION_ATTRS_28 = 28;
   public static final int DIMENSION_ATTRS_29 = 29;
   public static final int DIMENSION_ATTRS_30 = 30;
   public static final int DIMENSION_ATTRS_31 = 31;
   public static final int DIMENSION_ATTRS_32 = 32;
   public static final int DIMENSION_ATTRS_33 = 33;
   /**
    * Position 34 is unnamed. DIMENSION_ATTRS_35 reads dimensionAttrs[35], which is 2130969025;
    * that same value sits at index 34 of textAppearanceAttrs, so constants from different groups
    * cannot be swapped even when their numbers are close.
    */
   public static final int DIMENSION_ATTRS_35 = 35;
   /**
    * The widest gap in this group: positions 36 through 53, eighteen slots, hold values in
    * dimensionAttrs but have no constant. DIMENSION_ATTRS_54 reads 2130969173, and from here the
    * names run without a break up to 102.
    */
   public static final int DIMENSION_ATTRS_54 = 54;
   public static final int DIMENSION_ATTRS_55 = 55;
   public static final int DIMENSION_ATTRS_56 = 56;
   public static final int DIMENSION_ATTRS_57 = 57;
   public static final int DIMENSION_ATTRS_58 = 58;
   public static final int DIMENSION_ATTRS_59 = 59;
   public static final int DIMENSION_ATTRS_60 = 60;
   public static final int DIMENSION_ATTRS_61 = 61;
   public static final int DIMENSION_ATTRS_62 = 62;
   public static final int DIMENSION_ATTRS_63 = 63;
   public static final int DIMENSION_ATTRS_64 = 64;
   public static final int DIMENSION_ATTRS_65 = 65;
   public static final int DIMENSION_ATTRS_66 = 66;
   public static final int DIMENSION_ATTRS_67 = 67;
   public static final int DIMENSION_ATTRS_68 = 68;
   public static final int DIMENSION_ATTRS_69 = 69;
   public static final int DIMENSION_ATTRS_70 = 70;
   public static final int DIMENSION_ATTRS_71 = 71;
   public static final int DIMENSION_ATTRS_72 = 72;
   public static final int DIMENSION_ATTRS_73 = 73;
   public static final int DIMENSION_ATTRS_74 = 74;
   public static final int DIMENSION_ATTRS_75 = 75;
   public static final int DIMENSION_ATTRS_76 = 76;
   public static final int DIMENSION_ATTRS_77 = 77;
   public static final int DIMENSION_ATTRS_78 = 78;
   public static final int DIMENSION_ATTRS_79 = 79;
   public static final int DIMENSION_ATTRS_80 = 80;
   public static final int DIMENSION_ATTRS_81 = 81;
   public static final int DIMENSION_ATTRS_82 = 82;
   public static final int DIMENSION_ATTRS_83 = 83;
   public static final int DIMENSION_ATTRS_84 = 84;
   public static final int DIMENSION_ATTRS_85 = 85;
   public static final int DIMENSION_ATTRS_86 = 86;
   public static final int DIMENSION_ATTRS_87 = 87;
   public static final int DIMENSION_ATTRS_88 = 88;
   public static final int DIMENSION_ATTRS_89 = 89;
   public static final int DIMENSION_ATTRS_90 = 90;
   public static final int DIMENSION_ATTRS_91 = 91;
   public static final int DIMENSION_ATTRS_92 = 92;
   public static final int DIMENSION_ATTRS_93 = 93;
   public static final int DIMENSION_ATTRS_94 = 94;
   public static final int DIMENSION_ATTRS_95 = 95;
   public static final int DIMENSION_ATTRS_96 = 96;
   public static final int DIMENSION_ATTRS_97 = 97;
   public static final int DIMENSION_ATTRS_98 = 98;
   public static final int DIMENSION_ATTRS_99 = 99;
   public static final int DIMENSION_ATTRS_100 = 100;
   public static final int DIMENSION_ATTRS_101 = 101;
   public static final int DIMENSION_ATTRS_102 = 102;
   /**
    * Position 103 is skipped. The initializer puts eight values on each line, so index 103 is the
    * last value of the thirteenth line, 2130969412; counting whole lines first is the quickest way
    * to check a position by eye.
    */
   public static final int DIMENSION_ATTRS_104 = 104;
   public static final int DIMENSION_ATTRS_105 = 105;
   public static final int DIMENSION_ATTRS_106 = 106;
   public static final int DIMENSION_ATTRS_107 = 107;
   public static final int DIMENSION_ATTRS_108 = 108;
   public static final int DIMENSION_ATTRS_109 = 109;
   /**
    * Position 110 (2130969421) is unnamed, and so is 115. Together with the gaps at 9 to 12, 27,
    * 34, 36 to 53 and 103, this group names 97 of the array's 124 slots.
    */
   public static final int DIMENSION_ATTRS_111 = 111;
   public static final int DIMENSION_ATTRS_112 = 112;
   public static final int DIMENSION_ATTRS_113 = 113;
   public static final int DIMENSION_ATTRS_114 = 114;
   public static final int DIMENSION_ATTRS_116 = 116;
   public static final int DIMENSION_ATTRS_117 = 117;
   public static final int DIMENSION_ATTRS_118 = 118;
   public static final int DIMENSION_ATTRS_119 = 119;
   public static final int DIMENSION_ATTRS_120 = 120;
   public static final int DIMENSION_ATTRS_121 = 121;
   public static final int DIMENSION_ATTRS_122 = 122;
   /**
    * The last name in the group matches the array's final slot: dimensionAttrs[123] is 2130970110.
    * If the array loses an entry while this constant stays at 123, a read through it throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int DIMENSION_ATTRS_123 = 123;

   // Attribute indices into fullThemeAttrs.
   public static final int FULL_THEME_ATTRS_0 = 0;
   /**
    * FULL_THEME_ATTRS_k also equals k, for fullThemeAttrs, which has 115 entries (positions 0 to
    * 114). Positions 1 through 13 have no constant; FULL_THEME_ATTRS_14 reads fullThemeAttrs[14],
    * which is 16843039.
    */
   public static final int FULL_THEME_ATTRS_14 = 14;
   public static final int FULL_THEME_ATTRS_15 = 15;
   public static final int FULL_THEME_ATTRS_16 = 16;
   public static final int FULL_THEME_ATTRS_17 = 17;
   /**
    * Positions 18 to 24 are unnamed. fullThemeAttrs[25] is 2130968721, while dimensionAttrs holds
    * that same value at index 29, so one ID gets a different constant in each group and the
    * numbers of the two groups must never be mixed.
    */
   public static final int FULL_THEME_ATTRS_25 = 25;
   public static final int FULL_THEME_ATTRS_26 = 26;
   public static final int FULL_THEME_ATTRS_27 = 27;
   /**
    * Positions 28 through 33 are unnamed. FULL_THEME_ATTRS_34 reads 2130968924, which is also the
    * only entry of elevationAttrs.
    */
   public static final int FULL_THEME_ATTRS_34 = 34;
   public static final int FULL_THEME_ATTRS_35 = 35;
   public static final int FULL_THEME_ATTRS_36 = 36;
   /**
    * Positions 37 through 54 are unnamed. From 55 the names run without a break to 114, the
    * array's last slot; FULL_THEME_ATTRS_55 reads fullThemeAttrs[55], which is 2130969173.
    */
   public static final int FULL_THEME_ATTRS_55 = 55;
   public static final int FULL_THEME_ATTRS_56 = 56;
   public static final int FULL_THEME_ATTRS_57 = 57;
   public static final int FULL_THEME_ATTRS_58 = 58;
   public static final int FULL_THEME_ATTRS_59 = 59;
   public static final int FULL_THEME_ATTRS_60 = 60;
   public static final int FULL_THEME_ATTRS_61 = 61;
   public static final int FULL_THEME_ATTRS_62 = 62;
   public static final int FULL_THEME_ATTRS_63 = 63;
   public static final int FULL_THEME_ATTRS_64 = 64;
   public static final int FULL_THEME_ATTRS_65 = 65;
   public static final int FULL_THEME_ATTRS_66 = 66;
   public static final int FULL_THEME_ATTRS_67 = 67;
   public static final int FULL_THEME_ATTRS_68 = 68;
   public static final int FULL_THEME_ATTRS_69 = 69;
   public static final int FULL_THEME_ATTRS_70 = 70;
   public static final int FULL_THEME_ATTRS_71 = 71;
   public static final int FULL_THEME_ATTRS_72 = 72;
   public static final int FULL_THEME_ATTRS_73 = 73;
   public static final int FULL_THEME_ATTRS_74 = 74;
   public static final int FULL_THEME_ATTRS_75 = 75;
   public static final int FULL_THEME_ATTRS_76 = 76;
   public static final int FULL_THEME_ATTRS_77 = 77;
   public static final int FULL_THEME_ATTRS_78 = 78;
   public static final int FULL_THEME_ATTRS_79 = 79;
   public static final int FULL_THEME_ATTRS_80 = 80;
   public static final int FULL_THEME_ATTRS_81 = 81;
   public static final int FULL_THEME_ATTRS_82 = 82;
   public static final int FULL_THEME_ATTRS_83 = 83;
   public static final int FULL_THEME_ATTRS_84 = 84;
   public static final int FULL_THEME_ATTRS_85 = 85;
   public static final int FULL_THEME_ATTRS_86 = 86;
   public static final int FULL_THEME_ATTRS_87 = 87;
   public static final int FULL_THEME_ATTRS_88 = 88;
   public static final int FULL_THEME_ATTRS_89 = 89;
   public static final int FULL_THEME_ATTRS_90 = 90;
   public static final int FULL_THEME_ATTRS_91 = 91;
   public static final int FULL_THEME_ATTRS_92 = 92;
   public static final int FULL_THEME_ATTRS_93 = 93;
   public static final int FULL_THEME_ATTRS_94 = 94;
   public static final int FULL_THEME_ATTRS_95 = 95;
   public static final int FULL_THEME_ATTRS_96 = 96;
   public static final int FULL_THEME_ATTRS_97 = 97;
   public static final int FULL_THEME_ATTRS_98 = 98;
   public static final int FULL_THEME_ATTRS_99 = 99;
   public static final int FULL_THEME_ATTRS_100 = 100;
   public static final int FULL_THEME_ATTRS_101 = 101;
   public static final int FULL_THEME_ATTRS_102 = 102;
   public static final int FULL_THEME_ATTRS_103 = 103;
   public static final int FULL_THEME_ATTRS_104 = 104;
   public static final int FULL_THEME_ATTRS_105 = 105;
   public static final int FULL_THEME_ATTRS_106 = 106;
   public static final int FULL_THEME_ATTRS_107 = 107;
   public static final int FULL_THEME_ATTRS_108 = 108;
   public static final int FULL_THEME_ATTRS_109 = 109;
   public static final int FULL_THEME_ATTRS_110 = 110;
   public static final int FULL_THEME_ATTRS_111 = 111;
   public static final int FULL_THEME_ATTRS_112 = 112;
   public static final int FULL_THEME_ATTRS_113 = 113;
   /**
    * Last position of fullThemeAttrs, holding 2130969426. Just before it sits 2130969422, which
    * dimensionAttrs lacks, so the two tails look alike but do not line up index for index.
    */
   public static final int FULL_THEME_ATTRS_114 = 114;

   // Attribute indices into textAppearanceAttrs.
   public static final int TEXT_APPEARANCE_ATTRS_0 = 0;
   /**
    * TEXT_APPEARANCE_ATTRS_k equals k, for textAppearanceAttrs, which has 108 entries (positions 0
    * to 107). Its values at indices 0 to 33 match dimensionAttrs exactly, so for k up to 33 both
    * groups reach the same value; from 34 on the two arrays differ.
    */
   public static final int TEXT_APPEARANCE_ATTRS_1 = 1;
   public static final int TEXT_APPEARANCE_ATTRS_2 = 2;
   public static final int TEXT_APPEARANCE_ATTRS_3 = 3;
   public static final int TEXT_APPEARANCE_ATTRS_4 = 4;
   public static final int TEXT_APPEARANCE_ATTRS_5 = 5;
   public static final int TEXT_APPEARANCE_ATTRS_6 = 6;
   public static final int TEXT_APPEARANCE_ATTRS_7 = 7;
   public static final int TEXT_APPEARANCE_ATTRS_8 = 8;
   /**
    * Positions 9 to 12 are unnamed, as in the dimension group. TEXT_APPEARANCE_ATTRS_13 reads
    * 16843551, the same value DIMENSION_ATTRS_13 reaches, because the two arrays still agree at
    * this position.
    */
   public static final int TEXT_APPEARANCE_ATTRS_13 = 13;
   public static final int TEXT_APPEARANCE_ATTRS_14 = 14;
   public static final int TEXT_APPEARANCE_ATTRS_15 = 15;
   public static final int TEXT_APPEARANCE_ATTRS_16 = 16;
   public static final int TEXT_APPEARANCE_ATTRS_17 = 17;
   public static final int TEXT_APPEARANCE_ATTRS_18 = 18;
   public static final int TEXT_APPEARANCE_ATTRS_19 = 19;
   public static final int TEXT_APPEARANCE_ATTRS_20 = 20;
   public static final int TEXT_APPEARANCE_ATTRS_21 = 21;
   public static final int TEXT_APPEARANCE_ATTRS_22 = 22;
   public static final int TEXT_APPEARANCE_ATTRS_23 = 23;
   public static final int TEXT_APPEARANCE_ATTRS_24 = 24;
   public static final int TEXT_APPEARANCE_ATTRS_25 = 25;
   public static final int TEXT_APPEARANCE_ATTRS_26 = 26;
   /**
    * Position 27 is skipped here too, so this group also jumps from 2130968723's neighbours at 26
    * to 28 without naming 2130968638.
    */
   public static final int TEXT_APPEARANCE_ATTRS_28 = 28;
   public static final int TEXT_APPEARANCE_ATTRS_29 = 29;
   public static final int TEXT_APPEARANCE_ATTRS_30 = 30;
   public static final int TEXT_APPEARANCE_ATTRS_31 = 31;
   public static final int TEXT_APPEARANCE_ATTRS_32 = 32;
   public static final int TEXT_APPEARANCE_ATTRS_33 = 33;
   /**
    * Position 34 is named here, unlike in the dimension group; it reads textAppearanceAttrs[34],
    * which is 2130969025, the value DIMENSION_ATTRS_35 reaches. Positions 35 through 53 that
    * follow have no name.
    */
   public static final int TEXT_APPEARANCE_ATTRS_34 = 34;
   /**
    * TEXT_APPEARANCE_ATTRS_54 reads 2130969363, while DIMENSION_ATTRS_54 reads 2130969173: from
    * this point equal numbers in the two groups point to different values.
    */
   public static final int TEXT_APPEARANCE_ATTRS_54 = 54;
   public static final int TEXT_APPEARANCE_ATTRS_55 = 55;
   public static final int TEXT_APPEARANCE_ATTRS_56 = 56;
   public static final int TEXT_APPEARANCE_ATTRS_57 = 57;
   public static final int TEXT_APPEARANCE_ATTRS_58 = 58;
   public static final int TEXT_APPEARANCE_ATTRS_59 = 59;
   public static final int TEXT_APPEARANCE_ATTRS_60 = 60;
   /**
    * Positions 61 to 63 are unnamed. TEXT_APPEARANCE_ATTRS_64 reads 2130969381.
    */
   public static final int TEXT_APPEARANCE_ATTRS_64 = 64;
   public static final int TEXT_APPEARANCE_ATTRS_65 = 65;
   public static final int TEXT_APPEARANCE_ATTRS_66 = 66;
   public static final int TEXT_APPEARANCE_ATTRS_67 = 67;
   public static final int TEXT_APPEARANCE_ATTRS_68 = 68;
   public static final int TEXT_APPEARANCE_ATTRS_69 = 69;
   public static final int TEXT_APPEARANCE_ATTRS_70 = 70;
   public static final int TEXT_APPEARANCE_ATTRS_71 = 71;
   public static final int TEXT_APPEARANCE_ATTRS_72 = 72;
   public static final int TEXT_APPEARANCE_ATTRS_73 = 73;
   public static final int TEXT_APPEARANCE_ATTRS_74 = 74;
   public static final int TEXT_APPEARANCE_ATTRS_75 = 75;
   public static final int TEXT_APPEARANCE_ATTRS_76 = 76;
   public static final int TEXT_APPEARANCE_ATTRS_77 = 77;
   public static final int TEXT_APPEARANCE_ATTRS_78 = 78;
   public static final int TEXT_APPEARANCE_ATTRS_79 = 79;
   public static final int TEXT_APPEARANCE_ATTRS_80 = 80;
   public static final int TEXT_APPEARANCE_ATTRS_81 = 81;
   public static final int TEXT_APPEARANCE_ATTRS_82 = 82;
   public static final int TEXT_APPEARANCE_ATTRS_83 = 83;
   /**
    * Positions 84 and 86 are each skipped, so 85 stands alone between two holes; it reads
    * 2130969411.
    */
   public static final int TEXT_APPEARANCE_ATTRS_85 = 85;
   public static final int TEXT_APPEARANCE_ATTRS_87 = 87;
   public static final int TEXT_APPEARANCE_ATTRS_88 = 88;
   public static final int TEXT_APPEARANCE_ATTRS_89 = 89;
   public static final int TEXT_APPEARANCE_ATTRS_90 = 90;
   public static final int TEXT_APPEARANCE_ATTRS_91 = 91;
   public static final int TEXT_APPEARANCE_ATTRS_92 = 92;
   /**
    * Position 93 (2130969421) is unnamed; TEXT_APPEARANCE_ATTRS_94 reads 2130969426.
    */
   public static final int TEXT_APPEARANCE_ATTRS_94 = 94;
   public static final int TEXT_APPEARANCE_ATTRS_95 = 95;
   public static final int TEXT_APPEARANCE_ATTRS_96 = 96;
   public static final int TEXT_APPEARANCE_ATTRS_97 = 97;
   public static final int TEXT_APPEARANCE_ATTRS_98 = 98;
   /**
    * Position 99 is unnamed. From 100 the names run to 107, the final slot;
    * TEXT_APPEARANCE_ATTRS_100 reads 2130969657.
    */
   public static final int TEXT_APPEARANCE_ATTRS_100 = 100;
   public static final int TEXT_APPEARANCE_ATTRS_101 = 101;
   public static final int TEXT_APPEARANCE_ATTRS_102 = 102;
   public static final int TEXT_APPEARANCE_ATTRS_103 = 103;
   public static final int TEXT_APPEARANCE_ATTRS_104 = 104;
   public static final int TEXT_APPEARANCE_ATTRS_105 = 105;
   public static final int TEXT_APPEARANCE_ATTRS_106 = 106;
   /**
    * Final slot: textAppearanceAttrs[107] is 2130970110, the same value that ends dimensionAttrs.
    */
   public static final int TEXT_APPEARANCE_ATTRS_107 = 107;

   // Attribute indices into tabAttrs.
   public static final int TAB_ATTRS_0 = 0;
   /**
    * tabAttrs has 11 entries and this group names each of them, 0 to 10, with no gaps.
    */
   public static final int TAB_ATTRS_1 = 1;
   public static final int TAB_ATTRS_2 = 2;
   public static final int TAB_ATTRS_3 = 3;
   public static final int TAB_ATTRS_4 = 4;
   public static final int TAB_ATTRS_5 = 5;
   public static final int TAB_ATTRS_6 = 6;
   public static final int TAB_ATTRS_7 = 7;
   public static final int TAB_ATTRS_8 = 8;
   public static final int TAB_ATTRS_9 = 9;
   /**
    * TAB_ATTRS_10 reaches the last entry of tabAttrs, 2130969526.
    */
   public static final int TAB_ATTRS_10 = 10;

   // Attribute indices into navigationAttrs.
   public static final int NAVIGATION_ATTRS_0 = 0;
   /**
    * navigationAttrs has 76 entries. Its values at indices 0 to 8 all appear in dimensionAttrs,
    * but at other positions: NAVIGATION_ATTRS_1 reads 16842996, which is dimensionAttrs[3].
    */
   public static final int NAVIGATION_ATTRS_1 = 1;
   public static final int NAVIGATION_ATTRS_2 = 2;
   public static final int NAVIGATION_ATTRS_3 = 3;
   public static final int NAVIGATION_ATTRS_4 = 4;
   public static final int NAVIGATION_ATTRS_5 = 5;
   public static final int NAVIGATION_ATTRS_6 = 6;
   public static final int NAVIGATION_ATTRS_7 = 7;
   public static final int NAVIGATION_ATTRS_8 = 8;
   public static final int NAVIGATION_ATTRS_9 = 9;
   public static final int NAVIGATION_ATTRS_10 = 10;
   public static final int NAVIGATION_ATTRS_11 = 11;
   public static final int NAVIGATION_ATTRS_12 = 12;
   public static final int NAVIGATION_ATTRS_13 = 13;
   /**
    * Position 14 has no name. NAVIGATION_ATTRS_15 reads 2130969173.
    */
   public static final int NAVIGATION_ATTRS_15 = 15;
   public static final int NAVIGATION_ATTRS_16 = 16;
   public static final int NAVIGATION_ATTRS_17 = 17;
   public static final int NAVIGATION_ATTRS_18 = 18;
   public static final int NAVIGATION_ATTRS_19 = 19;
   /**
    * Positions 20 and 21 are unnamed.
    */
   public static final int NAVIGATION_ATTRS_22 = 22;
   public static final int NAVIGATION_ATTRS_23 = 23;
   public static final int NAVIGATION_ATTRS_24 = 24;
   public static final int NAVIGATION_ATTRS_25 = 25;
   public static final int NAVIGATION_ATTRS_26 = 26;
   public static final int NAVIGATION_ATTRS_27 = 27;
   public static final int NAVIGATION_ATTRS_28 = 28;
   public static final int NAVIGATION_ATTRS_29 = 29;
   public static final int NAVIGATION_ATTRS_30 = 30;
   public static final int NAVIGATION_ATTRS_31 = 31;
   public static final int NAVIGATION_ATTRS_32 = 32;
   public static final int NAVIGATION_ATTRS_33 = 33;
   public static final int NAVIGATION_ATTRS_34 = 34;
   /**
    * Positions 35 to 37 are unnamed.
    */
   public static final int NAVIGATION_ATTRS_38 = 38;
   public static final int NAVIGATION_ATTRS_39 = 39;
   public static final int NAVIGATION_ATTRS_40 = 40;
   public static final int NAVIGATION_ATTRS_41 = 41;
   public static final int NAVIGATION_ATTRS_42 = 42;
   public static final int NAVIGATION_ATTRS_43 = 43;
   public static final int NAVIGATION_ATTRS_44 = 44;
   public static final int NAVIGATION_ATTRS_45 = 45;
   public static final int NAVIGATION_ATTRS_46 = 46;
   public static final int NAVIGATION_ATTRS_47 = 47;
   public static final int NAVIGATION_ATTRS_48 = 48;
   public static final int NAVIGATION_ATTRS_49 = 49;
   public static final int NAVIGATION_ATTRS_50 = 50;
   public static final int NAVIGATION_ATTRS_51 = 51;
   public static final int NAVIGATION_ATTRS_52 = 52;
   public static final int NAVIGATION_ATTRS_53 = 53;
   public static final int NAVIGATION_ATTRS_54 = 54;
   public static final int NAVIGATION_ATTRS_55 = 55;
   public static final int NAVIGATION_ATTRS_56 = 56;
   /**
    * Positions 57 to 59 are unnamed.
    */
   public static final int NAVIGATION_ATTRS_60 = 60;
   public static final int NAVIGATION_ATTRS_61 = 61;
   public static final int NAVIGATION_ATTRS_62 = 62;
   /**
    * Position 63 is unnamed.
    */
   public static final int NAVIGATION_ATTRS_64 = 64;
   public static final int NAVIGATION_ATTRS_65 = 65;
   public static final int NAVIGATION_ATTRS_66 = 66;
   public static final int NAVIGATION_ATTRS_67 = 67;
   public static final int NAVIGATION_ATTRS_68 = 68;
   public static final int NAVIGATION_ATTRS_69 = 69;
   /**
    * Position 70 is unnamed, and so are 72 to 75: the last four entries of navigationAttrs
    * (2130969513, 2130969519, 2130969529, 2130969534) have no constant, so the highest named
    * position, 71, which reads 2130969426, is not the array's last index.
    */
   public static final int NAVIGATION_ATTRS_71 = 71;

   // Attribute indices into bottomSheetAttrs.
   public static final int BOTTOM_SHEET_ATTRS_0 = 0;
   /**
    * bottomSheetAttrs has 10 entries, all named from 0 to 9. Its first two values, 2130968638 and
    * 2130968639, are at indices 27 and 28 of dimensionAttrs.
    */
   public static final int BOTTOM_SHEET_ATTRS_1 = 1;
   public static final int BOTTOM_SHEET_ATTRS_2 = 2;
   public static final int BOTTOM_SHEET_ATTRS_3 = 3;
   public static final int BOTTOM_SHEET_ATTRS_4 = 4;
   public static final int BOTTOM_SHEET_ATTRS_5 = 5;
   public static final int BOTTOM_SHEET_ATTRS_6 = 6;
   public static final int BOTTOM_SHEET_ATTRS_7 = 7;
   public static final int BOTTOM_SHEET_ATTRS_8 = 8;
   /**
    * BOTTOM_SHEET_ATTRS_9 is the last slot, 2130970066.
    */
   public static final int BOTTOM_SHEET_ATTRS_9 = 9;

   // Attribute indices into tooltipAttrs.
   public static final int TOOLTIP_ATTRS_0 = 0;
   /**
    * tooltipAttrs has six entries and each one is named. TOOLTIP_ATTRS_2 reads 2130969355, which
    * is also fullThemeAttrs[56].
    */
   public static final int TOOLTIP_ATTRS_1 = 1;
   public static final int TOOLTIP_ATTRS_2 = 2;
   public static final int TOOLTIP_ATTRS_3 = 3;
   public static final int TOOLTIP_ATTRS_4 = 4;
   public static final int TOOLTIP_ATTRS_5 = 5;

   // Attribute indices into radioAttrs.
   public static final int RADIO_ATTRS_0 = 0;
   /**
    * Both entries of radioAttrs are named. RADIO_ATTRS_1 reads 2130969356, which also appears in
    * actionAttrs at index 5.
    */
   public static final int RADIO_ATTRS_1 = 1;

   // Attribute indices into toggleAttrs.
   public static final int TOGGLE_ATTRS_0 = 0;
   /**
    * Covers both entries of toggleAttrs; TOGGLE_ATTRS_1 reads 2130969898.
    */
   public static final int TOGGLE_ATTRS_1 = 1;

   // Attribute indices into textInputAttrs.
   public static final int TEXT_INPUT_ATTRS_0 = 0;
   /**
    * textInputAttrs has 19 entries and this group names all of them, 0 to 18.
    */
   public static final int TEXT_INPUT_ATTRS_1 = 1;
   public static final int TEXT_INPUT_ATTRS_2 = 2;
   public static final int TEXT_INPUT_ATTRS_3 = 3;
   public static final int TEXT_INPUT_ATTRS_4 = 4;
   public static final int TEXT_INPUT_ATTRS_5 = 5;
   public static final int TEXT_INPUT_ATTRS_6 = 6;
   public static final int TEXT_INPUT_ATTRS_7 = 7;
   public static final int TEXT_INPUT_ATTRS_8 = 8;
   public static final int TEXT_INPUT_ATTRS_9 = 9;
   public static final int TEXT_INPUT_ATTRS_10 = 10;
   public static final int TEXT_INPUT_ATTRS_11 = 11;
   public static final int TEXT_INPUT_ATTRS_12 = 12;
   public static final int TEXT_INPUT_ATTRS_13 = 13;
   public static final int TEXT_INPUT_ATTRS_14 = 14;
   public static final int TEXT_INPUT_ATTRS_15 = 15;
   public static final int TEXT_INPUT_ATTRS_16 = 16;
   public static final int TEXT_INPUT_ATTRS_17 = 17;
   /**
    * Last slot of textInputAttrs, 2130970051.
    */
   public static final int TEXT_INPUT_ATTRS_18 = 18;

   // Attribute indices into footerAttrs.
   public static final int FOOTER_ATTRS_0 = 0;
   /**
    * footerAttrs has five entries, but position 2 (2130969397) has no constant.
    */
   public static final int FOOTER_ATTRS_1 = 1;
   /**
    * FOOTER_ATTRS_3 reads 2130969587 and FOOTER_ATTRS_4 reads 2130970110, the array's last entry.
    */
   public static final int FOOTER_ATTRS_3 = 3;
   public static final int FOOTER_ATTRS_4 = 4;

   // Attribute indices into autoCompleteAttrs.
   public static final int AUTO_COMPLETE_ATTRS_0 = 0;
   /**
    * Both entries of autoCompleteAttrs are named. AUTO_COMPLETE_ATTRS_1 reads 2130968929, which is
    * also the first entry of swipeAttrs.
    */
   public static final int AUTO_COMPLETE_ATTRS_1 = 1;

   // Attribute index into pagerAttrs.
   public static final int PAGER_ATTRS_0 = 0;

   // Attribute indices into gradientAttrs.
   public static final int GRADIENT_ATTRS_0 = 0;
   /**
    * gradientAttrs has 12 entries, all named. Its first nine values equal dimensionAttrs[14]
    * through dimensionAttrs[22], so GRADIENT_ATTRS_1 reads 16843553, found in dimensionAttrs at
    * index 15.
    */
   public static final int GRADIENT_ATTRS_1 = 1;
   public static final int GRADIENT_ATTRS_2 = 2;
   public static final int GRADIENT_ATTRS_3 = 3;
   public static final int GRADIENT_ATTRS_4 = 4;
   public static final int GRADIENT_ATTRS_5 = 5;
   public static final int GRADIENT_ATTRS_6 = 6;
   public static final int GRADIENT_ATTRS_7 = 7;
   public static final int GRADIENT_ATTRS_8 = 8;
   public static final int GRADIENT_ATTRS_9 = 9;
   public static final int GRADIENT_ATTRS_10 = 10;
   /**
    * GRADIENT_ATTRS_11 reaches the last entry, 2130970064.
    */
   public static final int GRADIENT_ATTRS_11 = 11;

   // Attribute indices into actionAttrs.
   public static final int ACTION_ATTRS_0 = 0;
   /**
    * actionAttrs has 11 entries, all named from 0 to 10.
    */
   public static final int ACTION_ATTRS_1 = 1;
   public static final int ACTION_ATTRS_2 = 2;
   public static final int ACTION_ATTRS_3 = 3;
   public static final int ACTION_ATTRS_4 = 4;
   public static final int ACTION_ATTRS_5 = 5;
   public static final int ACTION_ATTRS_6 = 6;
   public static final int ACTION_ATTRS_7 = 7;
   public static final int ACTION_ATTRS_8 = 8;
   public static final int ACTION_ATTRS_9 = 9;
   /**
    * ACTION_ATTRS_10 reads 2130970067, the last entry.
    */
   public static final int ACTION_ATTRS_10 = 10;

   // Attribute indices into swipeAttrs.
   public static final int SWIPE_ATTRS_0 = 0;
   /**
    * swipeAttrs has five entries, all named.
    */
   public static final int SWIPE_ATTRS_1 = 1;
   public static final int SWIPE_ATTRS_2 = 2;
   public static final int SWIPE_ATTRS_3 = 3;
   public static final int SWIPE_ATTRS_4 = 4;

   // Attribute indices into maskAttrs.
   public static final int MASK_ATTRS_0 = 0;
   /**
    * maskAttrs has 15 entries, all named from 0 to 14. It shares values with actionAttrs at
    * different positions: 2130969584 is maskAttrs[7] but actionAttrs[6].
    */
   public static final int MASK_ATTRS_1 = 1;
   public static final int MASK_ATTRS_2 = 2;
   public static final int MASK_ATTRS_3 = 3;
   public static final int MASK_ATTRS_4 = 4;
   public static final int MASK_ATTRS_5 = 5;
   public static final int MASK_ATTRS_6 = 6;
   public static final int MASK_ATTRS_7 = 7;
   public static final int MASK_ATTRS_8 = 8;
   public static final int MASK_ATTRS_9 = 9;
   public static final int MASK_ATTRS_10 = 10;
   public static final int MASK_ATTRS_11 = 11;
   public static final int MASK_ATTRS_12 = 12;
   public static final int MASK_ATTRS_13 = 13;
   /**
    * MASK_ATTRS_14 reaches 2130970106, the last entry.
    */
   public static final int MASK_ATTRS_14 = 14;

   // Attribute index into elevationAttrs.
   public static final int ELEVATION_ATTRS_0 = 0;

   /**
    * 29 values with no index constants, so callers index this array by literal position;
    * themeAttrs[0] is 2130968698. Keep the ascending order when editing, and note that inserting
    * mid-array shifts every later position.
    */
   public static final int[] themeAttrs = new int[] {
         2130968698, 2130968709, 2130968710, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936,
         2130968937, 2130968979, 2130969012, 2130969013, 2130969049, 2130969178, 2130969185, 2130969191,
         2130969192, 2130969197, 2130969238, 2130969267, 2130969457, 2130969600, 2130969665, 2130969684,
         2130969685, 2130969850, 2130969854, 2130970021, 2130970035
   };

   /**
    * Single-element array, so only index 0 is valid. Its value, 16842931, is also menuAttrs[0].
    */
   public static final int[] gravityAttrs = new int[] {
         16842931
   };

   /**
    * One value, 16843071, which also sits at dimensionAttrs[11] and fullThemeAttrs[16].
    */
   public static final int[] widthAttrs = new int[] {
         16843071
   };

   /**
    * Zero-length: any index throws ArrayIndexOutOfBoundsException and a loop over it runs zero
    * times. It is a separate object from noAttrs, noAttrsAlt and noAttrsExtra, so == between any
    * two of them is false though all are empty.
    */
   public static final int[] emptyAttrs = new int[0];

   /**
    * Six values; five also appear in themeAttrs, but 2130968854 does not, so colorAttrs is not a
    * subset of themeAttrs.
    */
   public static final int[] colorAttrs = new int[] {
         2130968698, 2130968709, 2130968854, 2130969178, 2130969854, 2130970035
   };

   /**
    * Two values, so valid indices are 0 and 1.
    */
   public static final int[] sizeAttrs = new int[] {
         2130969080, 2130969245
   };

   /**
    * Eight values; the first, 16842994, is from the smaller numeric band, which ascending order
    * places before the larger values.
    */
   public static final int[] paddingAttrs = new int[] {
         16842994, 2130968767, 2130968770, 2130969445, 2130969446, 2130969593, 2130969771, 2130969778
   };

   /**
    * Same six values in the same order as toolbarTitleAttrs, yet a distinct array object, so a
    * write to one leaves the other unchanged.
    */
   public static final int[] marginAttrs = new int[] {
         16843036, 16843156, 16843157, 16843158, 16843532, 16843533
   };

   /**
    * 16843161 here is also borderAttrs[0] and the only entry of checkboxAttrs.
    */
   public static final int[] textAttrs = new int[] {
         16842960, 16843161
   };

   /**
    * Four values; index 0, 16843161, is shared with textAttrs and checkboxAttrs.
    */
   public static final int[] borderAttrs = new int[] {
         16843161, 16843849, 16843850, 16843851
   };

   /**
    * Four values, one from the smaller band followed by three from the larger.
    */
   public static final int[] shapeAttrs = new int[] {
         16843033, 2130969818, 2130970019, 2130970020
   };

   /**
    * Four values; 16843074 also appears in animationAttrs at index 2.
    */
   public static final int[] iconAttrs = new int[] {
         16843074, 2130970015, 2130970016, 2130970017
   };

   /**
    * Seven values; 16842804 also opens viewAttrs.
    */
   public static final int[] layoutAttrs = new int[] {
         16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
   };

   /**
    * 22 values; 2130969151, 2130969160, 2130969903 and 2130969989 also close transitionAttrs in
    * the same order.
    */
   public static final int[] viewAttrs = new int[] {
         16842804, 2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130969026, 2130969027,
         2130969028, 2130969029, 2130969031, 2130969032, 2130969033, 2130969034, 2130969053, 2130969115,
         2130969151, 2130969160, 2130969351, 2130969438, 2130969903, 2130969989
   };

   /**
    * The largest table here, 135 values and no index constants. The run 2130968579 to 2130968611
    * is consecutive except that 2130968592 is missing; that value appears in dialogAttrs.
    */
   public static final int[] buttonAttrs = new int[] {
         16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584,
         2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593,
         2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
         2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
         2130968610, 2130968611, 2130968617, 2130968621, 2130968622, 2130968623, 2130968624, 2130968691,
         2130968740, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968772, 2130968773,
         2130968800, 2130968811, 2130968867, 2130968868, 2130968869, 2130968871, 2130968872, 2130968873,
         2130968874, 2130968892, 2130968894, 2130968905, 2130968948, 2130969003, 2130969008, 2130969009,
         2130969015, 2130969020, 2130969038, 2130969039, 2130969043, 2130969044, 2130969046, 2130969191,
         2130969231, 2130969441, 2130969442, 2130969443, 2130969444, 2130969447, 2130969448, 2130969449,
         2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969630, 2130969631,
         2130969632, 2130969664, 2130969666, 2130969692, 2130969694, 2130969695, 2130969696, 2130969728,
         2130969738, 2130969740, 2130969741, 2130969806, 2130969807, 2130969866, 2130969946, 2130969948,
         2130969949, 2130969950, 2130969952, 2130969953, 2130969954, 2130969955, 2130969976, 2130969977,
         2130970039, 2130970040, 2130970042, 2130970043, 2130970105, 2130970120, 2130970121, 2130970122,
         2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128, 2130970129
   };

   /**
    * Single value; only index 0 is valid.
    */
   public static final int[] dividerAttrs = new int[] {
         2130968630
   };

   /**
    * Ten consecutive values, so stateAttrs[i] equals 2130968784 + i; for i = 9 that gives
    * 2130968793, the last entry.
    */
   public static final int[] stateAttrs = new int[] {
         2130968784, 2130968785, 2130968786, 2130968787, 2130968788, 2130968789, 2130968790, 2130968791,
         2130968792, 2130968793
   };

   /**
    * Five values; 16843173 is also searchAttrs[0] and 16843551 is also dimensionAttrs[13].
    */
   public static final int[] motionAttrs = new int[] {
         16843173, 16843551, 16844359, 2130968631, 2130969341
   };

   /**
    * Four values; valid indices 0 to 3.
    */
   public static final int[] cornerAttrs = new int[] {
         16843015, 2130968764, 2130968774, 2130968775
   };

   public static final int[] dimensionAttrs = new int[] {
         16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
         16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
         16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
         16843702, 16843770, 16843840, 2130968638, 2130968639, 2130968721, 2130968722, 2130968723,
         2130968795, 2130968927, 2130968928, 2130969025, 2130969131, 2130969132, 2130969133, 2130969134,
         2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142,
         2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969173, 2130969363,
         2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371,
         2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379,
         2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387,
         2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395,
         2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
         2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412,
         2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969426,
         2130969587, 2130969588, 2130969642, 2130969651, 2130969657, 2130969686, 2130969687, 2130969688,
         2130970064, 2130970066, 2130970068, 2130970110
   };

   /**
    * 115 values indexed by the FULL_THEME_ATTRS constants. It holds values absent from
    * dimensionAttrs, such as 16842965 at index 1, so it cannot stand in for dimensionAttrs even
    * where the two look alike.
    */
   public static final int[] fullThemeAttrs = new int[] {
         16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996,
         16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040,
         16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091,
         16844092, 2130968721, 2130968722, 2130968723, 2130968795, 2130968835, 2130968836, 2130968837,
         2130968838, 2130968839, 2130968924, 2130968927, 2130968928, 2130969131, 2130969132, 2130969133,
         2130969134, 2130969135, 2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141,
         2130969142, 2130969143, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969173,
         2130969355, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369,
         2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377,
         2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385,
         2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393,
         2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401,
         2130969402, 2130969403, 2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410,
         2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
         2130969421, 2130969422, 2130969426
   };

   /**
    * Four consecutive values, 2130969697 to 2130969700.
    */
   public static final int[] rippleAttrs = new int[] {
         2130969697, 2130969698, 2130969699, 2130969700
   };

   /**
    * Two values; valid indices 0 and 1.
    */
   public static final int[] strokeAttrs = new int[] {
         2130968930, 2130969656
   };

   /**
    * 108 values indexed by the TEXT_APPEARANCE_ATTRS constants. Compared with dimensionAttrs it
    * drops, for instance, 2130968928 and 2130969366 to 2130969368, and adds 2130969589.
    */
   public static final int[] textAppearanceAttrs = new int[] {
         16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
         16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553,
         16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701,
         16843702, 16843770, 16843840, 2130968638, 2130968639, 2130968721, 2130968722, 2130968723,
         2130968795, 2130968927, 2130969025, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135,
         2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969143,
         2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969173, 2130969363, 2130969364,
         2130969365, 2130969369, 2130969373, 2130969374, 2130969375, 2130969378, 2130969379, 2130969380,
         2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969388,
         2130969389, 2130969392, 2130969397, 2130969398, 2130969401, 2130969402, 2130969403, 2130969404,
         2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412, 2130969413,
         2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969426, 2130969587,
         2130969588, 2130969589, 2130969642, 2130969651, 2130969657, 2130969686, 2130969687, 2130969688,
         2130970064, 2130970066, 2130970068, 2130970110
   };

   /**
    * 130 values and no index constants. 16843189 and 16843190 sit at indices 13 and 14, so
    * dimensionAttrs[13] (16843551) appears here at index 15.
    */
   public static final int[] toolbarAttrs = new int[] {
         16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001,
         16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551,
         16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
         16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968639, 2130968721,
         2130968722, 2130968723, 2130968795, 2130968923, 2130968927, 2130968928, 2130969001, 2130969025,
         2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969138,
         2130969139, 2130969140, 2130969141, 2130969142, 2130969143, 2130969145, 2130969146, 2130969147,
         2130969148, 2130969149, 2130969173, 2130969363, 2130969364, 2130969365, 2130969366, 2130969367,
         2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375,
         2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969382, 2130969383, 2130969384,
         2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392,
         2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400,
         2130969401, 2130969402, 2130969403, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410,
         2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418,
         2130969421, 2130969426, 2130969587, 2130969588, 2130969642, 2130969651, 2130969657, 2130969688,
         2130970066, 2130970068
   };

   /**
    * Indexed by TAB_ATTRS. The run 2130968973 to 2130968982 is consecutive except for 2130968979,
    * which appears in themeAttrs instead.
    */
   public static final int[] tabAttrs = new int[] {
         2130968689, 2130968973, 2130968974, 2130968975, 2130968976, 2130968977, 2130968978, 2130968980,
         2130968981, 2130968982, 2130969526
   };

   /**
    * Eight values; valid indices 0 to 7.
    */
   public static final int[] chipAttrs = new int[] {
         2130968687, 2130968688, 2130968720, 2130968866, 2130969030, 2130969169, 2130969805, 2130970000
   };

   /**
    * Seven consecutive values, so sliderAttrs[i] equals 2130969152 + i; index 6 gives 2130969158.
    */
   public static final int[] sliderAttrs = new int[] {
         2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158
   };

   /**
    * Ten values; five from each numeric band.
    */
   public static final int[] switchAttrs = new int[] {
         16844082, 16844083, 16844095, 16844143, 16844144, 2130969150, 2130969159, 2130969160,
         2130969161, 2130970074
   };

   /**
    * Twelve values, all from the smaller band.
    */
   public static final int[] progressAttrs = new int[] {
         16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
         16844048, 16844049, 16844050, 16844051
   };

   /**
    * Two values; 16843173 is also motionAttrs[0].
    */
   public static final int[] searchAttrs = new int[] {
         16843173, 16844052
   };

   /**
    * Fourteen values; valid indices 0 to 13.
    */
   public static final int[] checkAttrs = new int[] {
         2130968636, 2130968735, 2130968758, 2130968947, 2130968970, 2130969232, 2130969233, 2130969234,
         2130969235, 2130969621, 2130969711, 2130969712, 2130969715, 2130970112
   };

   /**
    * Nineteen values; 2130968972, 2130969165 and 2130969589 also appear, in that order, in
    * imageAttrs, cardAttrs and drawerAttrs.
    */
   public static final int[] fontAttrs = new int[] {
         16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
         16843559, 16843560, 16843770, 16843840, 2130968972, 2130969165, 2130969587, 2130969589,
         2130970064, 2130970066, 2130970068
   };

   /**
    * imageAttrs and cardAttrs agree on their first 16 values; after that imageAttrs holds
    * 2130970114 to 2130970118 while cardAttrs holds 2130970113 to 2130970117, so their last five
    * positions differ by one value.
    */
   public static final int[] imageAttrs = new int[] {
         16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
         16843770, 16843840, 2130968972, 2130969165, 2130969587, 2130969589, 2130970066, 2130970068,
         2130970114, 2130970115, 2130970116, 2130970117, 2130970118
   };

   /**
    * Zero-length and its own object, distinct from emptyAttrs, noAttrsAlt and noAttrsExtra.
    */
   public static final int[] noAttrs = new int[0];

   /**
    * Zero-length; any index throws.
    */
   public static final int[] noAttrsAlt = new int[0];

   /**
    * Zero-length; any index throws.
    */
   public static final int[] noAttrsExtra = new int[0];

   /**
    * Twelve values; valid indices 0 to 11.
    */
   public static final int[] drawerAttrs = new int[] {
         2130968972, 2130969025, 2130969165, 2130969304, 2130969589, 2130969642, 2130969645, 2130969646,
         2130969647, 2130969648, 2130969782, 2130970066
   };

   /**
    * 21 values; see imageAttrs for how the two arrays' tails are offset.
    */
   public static final int[] cardAttrs = new int[] {
         16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
         16843770, 16843840, 2130968972, 2130969165, 2130969587, 2130969589, 2130970066, 2130970068,
         2130970113, 2130970114, 2130970115, 2130970116, 2130970117
   };

   /**
    * Thirteen values, all from the larger band.
    */
   public static final int[] scrollAttrs = new int[] {
         2130969165, 2130969589, 2130969590, 2130969591, 2130969611, 2130969613, 2130969614, 2130970070,
         2130970071, 2130970072, 2130970107, 2130970108, 2130970109
   };

   /**
    * 76 values indexed by NAVIGATION_ATTRS; its final four positions have no constant.
    */
   public static final int[] navigationAttrs = new int[] {
         16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701,
         16843702, 2130968721, 2130968722, 2130968723, 2130968795, 2130968927, 2130968928, 2130969173,
         2130969363, 2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370,
         2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378,
         2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
         2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
         2130969395, 2130969396, 2130969398, 2130969399, 2130969400, 2130969401, 2130969402, 2130969403,
         2130969404, 2130969405, 2130969406, 2130969407, 2130969408, 2130969410, 2130969411, 2130969412,
         2130969413, 2130969414, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969426,
         2130969513, 2130969519, 2130969529, 2130969534
   };

   /**
    * Nine values; valid indices 0 to 8.
    */
   public static final int[] badgeAttrs = new int[] {
         16842927, 16842948, 16843046, 16843047, 16843048, 2130969013, 2130969018, 2130969520,
         2130969763
   };

   /**
    * Four values; index 0 equals gravityAttrs[0].
    */
   public static final int[] menuAttrs = new int[] {
         16842931, 16842996, 16842997, 16843137
   };

   /**
    * Two values; valid indices 0 and 1.
    */
   public static final int[] spinnerAttrs = new int[] {
         16843436, 16843437
   };

   /**
    * Every value here except 16843232 also appears in dialogAttrs.
    */
   public static final int[] listAttrs = new int[] {
         16842766, 16842960, 16843156, 16843230, 16843231, 16843232
   };

   /**
    * 23 values; 2130968592 is the value that buttonAttrs skips in its consecutive run.
    */
   public static final int[] dialogAttrs = new int[] {
         16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233,
         16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968615,
         2130968632, 2130968931, 2130969221, 2130969222, 2130969610, 2130969761, 2130970045
   };

   /**
    * Nine values; 16843052 to 16843057 are consecutive.
    */
   public static final int[] expandAttrs = new int[] {
         16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969681,
         2130969843
   };

   /**
    * Six consecutive values, 2130969535 to 2130969540.
    */
   public static final int[] snackbarAttrs = new int[] {
         2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540
   };

   /**
    * Ten values indexed by BOTTOM_SHEET_ATTRS.
    */
   public static final int[] bottomSheetAttrs = new int[] {
         2130968638, 2130968639, 2130969025, 2130969586, 2130969588, 2130969642, 2130969686, 2130969687,
         2130969688, 2130970066
   };

   /**
    * Eight consecutive values, so calendarAttrs[i] equals 2130969576 + i.
    */
   public static final int[] calendarAttrs = new int[] {
         2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583
   };

   /**
    * Two values; valid indices 0 and 1.
    */
   public static final int[] timePickerAttrs = new int[] {
         2130969612, 2130969615
   };

   /**
    * 25 values; its first four, 16842901 to 16842904, also open transitionAttrs.
    */
   public static final int[] keyboardAttrs = new int[] {
         16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692,
         16844085, 2130968737, 2130968738, 2130969716, 2130969971, 2130969972, 2130969973, 2130969974,
         2130969975, 2130969990, 2130969991, 2130969992, 2130969993, 2130969995, 2130969996, 2130969997,
         2130969998
   };

   /**
    * Six values indexed by TOOLTIP_ATTRS.
    */
   public static final int[] tooltipAttrs = new int[] {
         2130968684, 2130968971, 2130969355, 2130969547, 2130969587, 2130969768
   };

   /**
    * Two values indexed by RADIO_ATTRS.
    */
   public static final int[] radioAttrs = new int[] {
         2130968990, 2130969356
   };

   /**
    * Three consecutive values, 2130969900 to 2130969902.
    */
   public static final int[] seekAttrs = new int[] {
         2130969900, 2130969901, 2130969902
   };

   /**
    * Two values indexed by TOGGLE_ATTRS.
    */
   public static final int[] toggleAttrs = new int[] {
         2130968842, 2130969898
   };

   /**
    * Nineteen values indexed by TEXT_INPUT_ATTRS.
    */
   public static final int[] textInputAttrs = new int[] {
         2130968690, 2130969022, 2130969023, 2130969024, 2130969437, 2130969509, 2130969518, 2130969592,
         2130969604, 2130969617, 2130969710, 2130969813, 2130969814, 2130969815, 2130969816, 2130969817,
         2130970047, 2130970048, 2130970051
   };

   /**
    * Three values; 16843126 is also compoundAttrs[1].
    */
   public static final int[] groupAttrs = new int[] {
         16843126, 16843465, 2130969620
   };

   /**
    * Single value; only index 0 is valid.
    */
   public static final int[] headerAttrs = new int[] {
         2130969827
   };

   /**
    * Five values indexed by FOOTER_ATTRS, with index 2 unnamed.
    */
   public static final int[] footerAttrs = new int[] {
         16842972, 16843551, 2130969397, 2130969587, 2130970110
   };

   /**
    * Two values; valid indices 0 and 1.
    */
   public static final int[] carouselAttrs = new int[] {
         2130969622, 2130969628
   };

   /**
    * Seventeen values; valid indices 0 to 16.
    */
   public static final int[] editTextAttrs = new int[] {
         16842970, 16843039, 16843296, 16843364, 2130968847, 2130968922, 2130968995, 2130969171,
         2130969225, 2130969354, 2130969689, 2130969690, 2130969725, 2130969726, 2130969848, 2130969858,
         2130970111
   };

   /**
    * Five values; 2130969665 also appears in themeAttrs.
    */
   public static final int[] compoundAttrs = new int[] {
         16842930, 16843126, 16843131, 16843362, 2130969665
   };

   /**
    * Two values indexed by AUTO_COMPLETE_ATTRS.
    */
   public static final int[] autoCompleteAttrs = new int[] {
         16842960, 2130968929
   };

   /**
    * Same contents as marginAttrs, element for element.
    */
   public static final int[] toolbarTitleAttrs = new int[] {
         16843036, 16843156, 16843157, 16843158, 16843532, 16843533
   };

   /**
    * Single value, 16843161, shared with textAttrs and borderAttrs.
    */
   public static final int[] checkboxAttrs = new int[] {
         16843161
   };

   /**
    * Single value, read through PAGER_ATTRS_0.
    */
   public static final int[] pagerAttrs = new int[] {
         2130968996
   };

   /**
    * Fourteen values; valid indices 0 to 13.
    */
   public static final int[] animationAttrs = new int[] {
         16843044, 16843045, 16843074, 2130969770, 2130969812, 2130969862, 2130969863, 2130969867,
         2130970009, 2130970010, 2130970011, 2130970052, 2130970062, 2130970063
   };

   /**
    * Sixteen values; 16842901 to 16842903 also open clipAttrs, but clipAttrs stops the run before
    * 16842904.
    */
   public static final int[] transitionAttrs = new int[] {
         16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
         16843107, 16843108, 16843692, 16844165, 2130969151, 2130969160, 2130969903, 2130969989
   };

   /**
    * Fourteen values; valid indices 0 to 13.
    */
   public static final int[] clipAttrs = new int[] {
         16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108,
         16843692, 2130968737, 2130968738, 2130969979, 2130969990, 2130969991
   };

   /**
    * Thirty values; 2130968932 to 2130968937 also appear consecutively in themeAttrs.
    */
   public static final int[] backgroundAttrs = new int[] {
         16842927, 16843072, 2130968765, 2130968855, 2130968856, 2130968932, 2130968933, 2130968934,
         2130968935, 2130968936, 2130968937, 2130969457, 2130969459, 2130969511, 2130969521, 2130969597,
         2130969598, 2130969665, 2130969850, 2130969852, 2130969853, 2130970021, 2130970025, 2130970026,
         2130970027, 2130970028, 2130970029, 2130970030, 2130970032, 2130970033
   };

   /**
    * Twelve values indexed by GRADIENT_ATTRS.
    */
   public static final int[] gradientAttrs = new int[] {
         16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
         16843560, 16843770, 16843840, 2130970064
   };

   /**
    * Eleven values indexed by ACTION_ATTRS.
    */
   public static final int[] actionAttrs = new int[] {
         16842960, 2130968697, 2130968925, 2130968926, 2130969041, 2130969356, 2130969584, 2130969642,
         2130969820, 2130970065, 2130970067
   };

   /**
    * Five values indexed by SWIPE_ATTRS.
    */
   public static final int[] swipeAttrs = new int[] {
         2130968929, 2130969702, 2130969703, 2130969704, 2130969705
   };

   /**
    * Five values; valid indices 0 to 4.
    */
   public static final int[] focusAttrs = new int[] {
         16842752, 16842970, 2130969624, 2130969627, 2130969999
   };

   /**
    * Three values; valid indices 0 to 2.
    */
   public static final int[] overlayAttrs = new int[] {
         16842964, 2130968711, 2130968712
   };

   /**
    * Three values, all from the smaller band.
    */
   public static final int[] scrollViewAttrs = new int[] {
         16842960, 16842994, 16842995
   };

   /**
    * Fifteen values indexed by MASK_ATTRS.
    */
   public static final int[] maskAttrs = new int[] {
         16842960, 2130968576, 2130968577, 2130968841, 2130969041, 2130969226, 2130969227, 2130969584,
         2130969589, 2130969616, 2130969642, 2130969745, 2130970065, 2130970091, 2130970106
   };

   /**
    * Its single value, 2130968924, is fullThemeAttrs[34], reached there through
    * FULL_THEME_ATTRS_34; here only index 0 is valid.
    */
   public static final int[] elevationAttrs = new int[] {
         2130968924
   };
}
