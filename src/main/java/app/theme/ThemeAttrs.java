/*
 * Holds fixed tables of integer attribute ids as public static final int arrays, with no methods
 * and no state beyond the arrays themselves, so no call order applies. Each array is built once
 * when the class initializes and is shared by reference, so an element written by any code is what
 * every later reader sees. Each array with two or more entries keeps its values distinct and in
 * ascending order. That lets Arrays.binarySearch find a value, and an entry's index is its rank
 * within its array. Many arrays are empty, and a few hold exactly the same values as another array
 * while remaining separate objects.
 */
package app.theme;

/** Arrays of attribute resource ids. */
public final class ThemeAttrs {
    public static final int[] attrSet1 = {
        2130969178,
        2130969182,
        2130969369,
        2130969373,
        2130969379,
        2130969383,
    };

    /**
     * Zero-length array: a loop over it runs no iterations and reading index 0 throws
     * ArrayIndexOutOfBoundsException. Each empty initializer creates its own array object, so this
     * array is not == to any other empty set here.
     */
    public static final int[] attrSet2 = {
    };

    /**
     * Built with new int[0] instead of an empty initializer, but the result is the same kind of
     * distinct zero-length array as the empty literals.
     */
    public static final int[] attrSet3 = {
        16842931,
    };

    /**
     * Its single value also sits at index 16 of attrSet48, so a lookup of 16843071 succeeds in
     * both arrays at different positions.
     */
    public static final int[] attrSet4 = {
        16843071,
    };

    public static final int[] attrSet5 = {
    };

    public static final int[] attrSet6 = {
        2130968657,
        2130968665,
        2130968811,
        2130969137,
        2130969676,
        2130969824,
    };

    public static final int[] attrSet7 = {
        2130969048,
        2130969184,
    };

    public static final int[] attrSet8 = {
        2130968614,
        2130968616,
    };

    public static final int[] attrSet9 = {
        2130968637,
    };

    public static final int[] attrSet10 = {
        2130968620,
        2130968621,
        2130968622,
    };

    public static final int[] attrSet11 = {
    };

    /**
     * Holds the same six values in the same order as attrSet159. Arrays.equals on the pair returns
     * true while == returns false, and writing an element of one leaves the other unchanged.
     */
    public static final int[] attrSet12 = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533,
    };

    /**
     * 16843161 at index 1 is also the only entry of attrSet160 and index 0 of attrSet14. 16842960
     * at index 0 also appears in attrSet70, attrSet109, attrSet158 and attrSet185.
     */
    public static final int[] attrSet13 = {
        16842960,
        16843161,
    };

    public static final int[] attrSet14 = {
        16843161,
        16843849,
        16843850,
        16843851,
    };

    public static final int[] attrSet15 = {
    };

    /**
     * Not a contiguous run: 2130969658 is absent. Index 0 and 1 give 2130969656 plus the index,
     * while index 2 gives 2130969659 and index 3 gives 2130969660.
     */
    public static final int[] attrSet16 = {
        2130969656,
        2130969657,
        2130969659,
        2130969660,
    };

    /**
     * These three consecutive values fill the hole that attrSet48 leaves between its entries
     * 2130969299 and 2130969303.
     */
    public static final int[] attrSet17 = {
        2130969300,
        2130969301,
        2130969302,
    };

    public static final int[] attrSet18 = new int[0];

    public static final int[] attrSet19 = {
        16843033,
        2130969647,
        2130969809,
        2130969810,
    };

    public static final int[] attrSet20 = {
        16843074,
        2130969804,
        2130969805,
        2130969806,
    };

    /**
     * 16842804 at index 0 also heads attrSet106 and attrSet176.
     */
    public static final int[] attrSet21 = {
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667,
    };

    public static final int[] attrSet22 = {
    };

    public static final int[] attrSet23 = {
    };

    public static final int[] attrSet24 = {
        2130969528,
    };

    public static final int[] attrSet25 = {
        16843534,
        2130969570,
    };

    public static final int[] attrSet26 = {
    };

    public static final int[] attrSet27 = {
    };

    public static final int[] attrSet28 = {
    };

    public static final int[] attrSet29 = {
        16843072,
        2130969195,
    };

    public static final int[] attrSet30 = {
    };

    public static final int[] attrSet31 = {
        2130968633,
    };

    public static final int[] attrSet32 = {
        2130969512,
        2130969600,
    };

    public static final int[] attrSet33 = {
    };

    /**
     * Ten consecutive values, so index i holds 2130968740 + i. For example, index 9 gives
     * 2130968749.
     */
    public static final int[] attrSet34 = {
        2130968740,
        2130968741,
        2130968742,
        2130968743,
        2130968744,
        2130968745,
        2130968746,
        2130968747,
        2130968748,
        2130968749,
    };

    public static final int[] attrSet35 = {
        16843247,
        16843248,
        16843249,
        2130968987,
        2130969682,
        2130969683,
    };

    public static final int[] attrSet36 = {
        16843016,
        2130968752,
        2130968753,
        2130968754,
    };

    public static final int[] attrSet37 = {
    };

    /**
     * Shares 2130969572 and 2130969627 with attrSet97, but starts at 2130968757, one above
     * attrSet97's first value 2130968756.
     */
    public static final int[] attrSet38 = {
        2130968757,
        2130968776,
        2130968777,
        2130968778,
        2130969572,
        2130969625,
        2130969627,
    };

    public static final int[] attrSet39 = {
        2130968793,
        2130968794,
        2130968795,
        2130968796
    };

    public static final int[] attrSet40 = {
        2130969179,
        2130969181,
        2130969183,
    };

    public static final int[] attrSet41 = {
        2130968800,
        2130968803
    };

    public static final int[] attrSet42 = {
        2130968801,
        2130969356,
        2130969573
    };

    public static final int[] attrSet43 = {
    };

    public static final int[] attrSet44 = {
        2130969238,
        2130969239
    };

    /**
     * 16843173 at index 0 is shared with attrSet74 and attrSet121, and 16843551 at index 1 is
     * shared with attrSet137.
     */
    public static final int[] attrSet45 = {
        16843173,
        16843551,
        16844359,
        2130968634,
        2130969226
    };

    public static final int[] attrSet46 = {
        16843015,
        2130968723,
        2130968730,
        2130968731
    };

    public static final int[] attrSet47 = {
    };

    /**
     * The largest table, with 115 ascending entries: 25 values below 2130968678 followed by 90
     * from 2130968678 upward. Positions are fixed by that order, so index 0 is 16842948 (the value
     * of attrSet184), index 34 is 2130968878 (the value of attrSet190) and index 114 is
     * 2130969303. Several values missing from its runs appear in other arrays. 2130969233 is in
     * attrSet118, 2130969235 to 2130969237 and 2130969286, 2130969296 and 2130969297 are in
     * attrSet54, 2130969238 and 2130969239 are in attrSet44, and 2130969300 to 2130969302 are in
     * attrSet17.
     */
    public static final int[] attrSet48 = {
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
        2130968678,
        2130968679,
        2130968680,
        2130968750,
        2130968788,
        2130968789,
        2130968790,
        2130968791,
        2130968792,
        2130968878,
        2130968881,
        2130968882,
        2130969094,
        2130969095,
        2130969096,
        2130969097,
        2130969098,
        2130969099,
        2130969100,
        2130969101,
        2130969102,
        2130969103,
        2130969104,
        2130969105,
        2130969106,
        2130969108,
        2130969109,
        2130969110,
        2130969111,
        2130969112,
        2130969133,
        2130969232,
        2130969240,
        2130969241,
        2130969242,
        2130969243,
        2130969244,
        2130969245,
        2130969246,
        2130969247,
        2130969248,
        2130969249,
        2130969250,
        2130969251,
        2130969252,
        2130969253,
        2130969254,
        2130969255,
        2130969256,
        2130969257,
        2130969258,
        2130969259,
        2130969260,
        2130969261,
        2130969262,
        2130969263,
        2130969264,
        2130969265,
        2130969266,
        2130969267,
        2130969268,
        2130969269,
        2130969270,
        2130969271,
        2130969272,
        2130969273,
        2130969274,
        2130969275,
        2130969276,
        2130969277,
        2130969278,
        2130969279,
        2130969280,
        2130969281,
        2130969282,
        2130969283,
        2130969284,
        2130969285,
        2130969287,
        2130969288,
        2130969289,
        2130969290,
        2130969291,
        2130969292,
        2130969293,
        2130969294,
        2130969295,
        2130969298,
        2130969299,
        2130969303,
    };

    public static final int[] attrSet49 = {
        2130969518,
        2130969519,
        2130969520,
        2130969521,
    };

    public static final int[] attrSet50 = {
        2130968884,
        2130969475,
    };

    public static final int[] attrSet51 = {
    };

    public static final int[] attrSet52 = {
    };

    public static final int[] attrSet53 = {
        2130969225,
        2130969661,
    };

    /**
     * Apart from its index 0 value 16842931, shared with attrSet3 and attrSet88, each entry is a
     * value that attrSet48 skips between its neighbours.
     */
    public static final int[] attrSet54 = {
        16842931,
        2130969235,
        2130969236,
        2130969237,
        2130969286,
        2130969296,
        2130969297,
    };

    /**
     * Thirty-two consecutive values, so index i holds 2130968921 + i. Index 31 gives 2130968952,
     * and Arrays.binarySearch of any value in that range returns the value minus 2130968921.
     */
    public static final int[] attrSet55 = {
        2130968921,
        2130968922,
        2130968923,
        2130968924,
        2130968925,
        2130968926,
        2130968927,
        2130968928,
        2130968929,
        2130968930,
        2130968931,
        2130968932,
        2130968933,
        2130968934,
        2130968935,
        2130968936,
        2130968937,
        2130968938,
        2130968939,
        2130968940,
        2130968941,
        2130968942,
        2130968943,
        2130968944,
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
    };

    public static final int[] attrSet56 = {
    };

    public static final int[] attrSet57 = {
    };

    public static final int[] attrSet58 = {
    };

    public static final int[] attrSet59 = {
    };

    /**
     * Its only value also appears at index 1 of attrSet62.
     */
    public static final int[] attrSet60 = {
        2130969022,
    };

    /**
     * Its only value is also the last entry, index 4, of attrSet91.
     */
    public static final int[] attrSet61 = {
        2130969878,
    };

    public static final int[] attrSet62 = {
        2130968814,
        2130969022,
        2130969059,
        2130969143,
        2130969608,
        2130969622,
    };

    public static final int[] attrSet63 = {
        2130968681,
        2130968682,
    };

    public static final int[] attrSet64 = {
    };

    /**
     * Its only value is also index 0 of attrSet63.
     */
    public static final int[] attrSet65 = {
        2130968681,
    };

    public static final int[] attrSet66 = {
        2130969212,
        2130969308,
    };

    /**
     * Seven consecutive values, so index i holds 2130969115 + i. Index 6 gives 2130969121.
     */
    public static final int[] attrSet67 = {
        2130969115,
        2130969116,
        2130969117,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
    };

    public static final int[] attrSet68 = {
    };

    public static final int[] attrSet69 = {
        16843017,
        16843264,
        2130969126,
    };

    public static final int[] attrSet70 = {
        16842755,
        16842960,
        16842961,
    };

    /**
     * attrSet70 without its middle entry 16842960, so the two arrays agree at index 0 but differ
     * at index 1: attrSet70 has 16842960 there and this array has 16842961.
     */
    public static final int[] attrSet71 = {
        16842755,
        16842961,
    };

    public static final int[] attrSet72 = {
    };

    public static final int[] attrSet73 = {
    };

    public static final int[] attrSet74 = {
        16843173,
        16844052,
    };

    public static final int[] attrSet75 = {
    };

    public static final int[] attrSet76 = {
        2130969445,
        2130969447,
        2130969448,
        2130969451,
    };

    public static final int[] attrSet77 = {
        2130969220,
    };

    public static final int[] attrSet78 = {
    };

    public static final int[] attrSet79 = {
    };

    /**
     * Another new int[0]. This array and the next two are distinct zero-length objects, even
     * though their contents compare equal.
     */
    public static final int[] attrSet80 = new int[0];

    public static final int[] attrSet81 = new int[0];

    public static final int[] attrSet82 = new int[0];

    public static final int[] attrSet83 = {
    };

    public static final int[] attrSet84 = {
    };

    public static final int[] attrSet85 = {
    };

    public static final int[] attrSet86 = {
    };

    public static final int[] attrSet87 = {
    };

    /**
     * 16842931 at index 0 matches attrSet3, and 16842996 and 16842997 match indices 7 and 8 of
     * attrSet48.
     */
    public static final int[] attrSet88 = {
        16842931,
        16842996,
        16842997,
        16843137,
    };

    /**
     * Interleaves with attrSet1 and attrSet40 across 2130969176 to 2130969183. This array has 176
     * and 180, attrSet1 has 178 and 182, attrSet40 has 179, 181 and 183, and 177 is in none of the
     * three.
     */
    public static final int[] attrSet89 = {
        2130969176,
        2130969180,
    };

    public static final int[] attrSet90 = {
        16843436,
        16843437,
    };

    /**
     * Its first four entries equal all of attrSet120 in order. It then adds 2130969878, the value
     * of attrSet61, at index 4.
     */
    public static final int[] attrSet91 = {
        16842930,
        16843256,
        2130969039,
        2130969040,
        2130969878,
    };

    public static final int[] attrSet92 = {
        2130968785,
        2130969169,
        2130969170,
    };

    public static final int[] attrSet93 = {
        2130968660,
        2130968661,
        2130968662,
        2130968663,
    };

    /**
     * Six consecutive values, with index i holding 2130969328 + i.
     */
    public static final int[] attrSet94 = {
        2130969328,
        2130969329,
        2130969330,
        2130969331,
        2130969332,
        2130969333,
    };

    public static final int[] attrSet95 = {
        16843296,
    };

    public static final int[] attrSet96 = {
    };

    public static final int[] attrSet97 = {
        2130968756,
        2130969572,
        2130969627,
    };

    public static final int[] attrSet98 = {
    };

    public static final int[] attrSet99 = {
    };

    public static final int[] attrSet100 = {
    };

    /**
     * Same two values as attrSet103 but a separate object, so == between them is false. 2130969877
     * at index 1 is also the only value of attrSet166, and 2130968730 is index 2 of attrSet46.
     */
    public static final int[] attrSet101 = {
        2130968730,
        2130969877,
    };

    public static final int[] attrSet102 = {
        2130968990,
        2130968992,
        2130968993,
        2130968995,
    };

    public static final int[] attrSet103 = {
        2130968730,
        2130969877,
    };

    public static final int[] attrSet104 = {
        2130969575,
        2130969578,
    };

    /**
     * Differs from attrSet106 only at index 0. Both end with 16844159 and 2130969307 at indices 1
     * and 2.
     */
    public static final int[] attrSet105 = {
        16843958,
        16844159,
        2130969307,
    };

    public static final int[] attrSet106 = {
        16842804,
        16844159,
        2130969307,
    };

    public static final int[] attrSet107 = {
        2130968802,
        2130969224,
    };

    public static final int[] attrSet108 = {
        2130969422,
        2130969673,
        2130969812,
    };

    public static final int[] attrSet109 = {
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232,
    };

    public static final int[] attrSet110 = {
    };

    public static final int[] attrSet111 = {
    };

    /**
     * Six consecutive values from 2130969384, so index 5 gives 2130969389.
     */
    public static final int[] attrSet112 = {
        2130969384,
        2130969385,
        2130969386,
        2130969387,
        2130969388,
        2130969389,
    };

    public static final int[] attrSet113 = {
    };

    /**
     * Eight consecutive values, with index i holding 2130969402 + i. Index 7 gives 2130969409.
     */
    public static final int[] attrSet114 = {
        2130969402,
        2130969403,
        2130969404,
        2130969405,
        2130969406,
        2130969407,
        2130969408,
        2130969409,
    };

    public static final int[] attrSet115 = {
        2130969433,
        2130969436
    };

    public static final int[] attrSet116 = {
    };

    public static final int[] attrSet117 = {
        2130968643,
        2130968954,
        2130969232,
        2130969390,
        2130969413,
        2130969609,
    };

    public static final int[] attrSet118 = {
        2130968970,
        2130969233
    };

    public static final int[] attrSet119 = {
        2130969722,
        2130969723,
        2130969724
    };

    /**
     * Matches the first four entries of attrSet91 exactly, and attrSet91 adds one more value after
     * them.
     */
    public static final int[] attrSet120 = {
        16842930,
        16843256,
        2130969039,
        2130969040
    };

    public static final int[] attrSet121 = {
        16843093,
        16843097,
        16843173,
        2130969327,
        2130969575
    };

    public static final int[] attrSet122 = {
    };

    public static final int[] attrSet123 = {
        2130969136,
        2130969200,
        2130969376
    };

    public static final int[] attrSet124 = {
    };

    public static final int[] attrSet125 = {
        2130968799,
        2130969721
    };

    public static final int[] attrSet126 = {
    };

    public static final int[] attrSet127 = {
    };

    public static final int[] attrSet128 = {
    };

    public static final int[] attrSet129 = {
        16843126,
        16843465,
        2130969441
    };

    public static final int[] attrSet130 = {
        2130969655
    };

    public static final int[] attrSet131 = {
    };

    /**
     * Identical in content and order to attrSet133, yet a separate array, so changing one of them
     * does not change the other.
     */
    public static final int[] attrSet132 = {
        16842994,
        16843049,
        16843050,
        2130968631
    };

    public static final int[] attrSet133 = {
        16842994,
        16843049,
        16843050,
        2130968631
    };

    public static final int[] attrSet134 = {
        16843239,
        2130969185,
        2130969440
    };

    /**
     * Indices 0 and 1 equal indices 14 and 15 of attrSet48. Indices 2 and 3 equal indices 2 and 3
     * of attrSet1.
     */
    public static final int[] attrSet135 = {
        16843039,
        16843040,
        2130969369,
        2130969373
    };

    public static final int[] attrSet136 = {
    };

    public static final int[] attrSet137 = {
        16842972,
        16843551,
        2130969274,
        2130969413,
        2130969890
    };

    /**
     * Its only value is also index 1 of attrSet42.
     */
    public static final int[] attrSet138 = {
        2130969356
    };

    public static final int[] attrSet139 = {
        2130969381,
        2130969881
    };

    public static final int[] attrSet140 = {
        2130969444,
        2130969450
    };

    public static final int[] attrSet141 = {
    };

    public static final int[] attrSet142 = {
        2130969186
    };

    public static final int[] attrSet143 = {
        2130968688
    };

    public static final int[] attrSet144 = {
    };

    public static final int[] attrSet145 = {
        16842994,
        16843062,
        2130968625,
        2130969378,
        2130969566,
        2130969610,
        2130969875
    };

    /**
     * Skips 2130968909. Indices 0 to 4 hold 2130968904 + i, and indices 5 to 9 hold 2130968905 +
     * i, so index 5 gives 2130968910.
     */
    public static final int[] attrSet146 = {
        2130968904,
        2130968905,
        2130968906,
        2130968907,
        2130968908,
        2130968910,
        2130968911,
        2130968912,
        2130968913,
        2130968914
    };

    public static final int[] attrSet147 = {
    };

    /**
     * Twenty consecutive values, so index i holds 2130969580 + i. Index 19 gives 2130969599.
     */
    public static final int[] attrSet148 = {
        2130969580,
        2130969581,
        2130969582,
        2130969583,
        2130969584,
        2130969585,
        2130969586,
        2130969587,
        2130969588,
        2130969589,
        2130969590,
        2130969591,
        2130969592,
        2130969593,
        2130969594,
        2130969595,
        2130969596,
        2130969597,
        2130969598,
        2130969599
    };

    public static final int[] attrSet149 = {
        2130968727,
        2130968854,
        2130969552
    };

    public static final int[] attrSet150 = {
    };

    public static final int[] attrSet151 = {
    };

    public static final int[] attrSet152 = {
        2130969630,
        2130969631,
        2130969632
    };

    public static final int[] attrSet153 = {
    };

    public static final int[] attrSet154 = {
        16842930,
        16843126,
        16843131,
        16843362,
        2130969482
    };

    public static final int[] attrSet155 = {
        2130969501,
        2130969564,
        2130969565
    };

    public static final int[] attrSet156 = {
        2130968797,
        2130969081,
        2130969082,
        2130969637,
        2130969638,
        2130969639,
        2130969640
    };

    /**
     * Indices 1 to 4 repeat indices 3 to 6 of attrSet156, the run 2130969637 to 2130969640. Only
     * index 0 differs from that array.
     */
    public static final int[] attrSet157 = {
        2130969469,
        2130969637,
        2130969638,
        2130969639,
        2130969640
    };

    public static final int[] attrSet158 = {
        16842960,
        2130968883
    };

    public static final int[] attrSet159 = {
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    /**
     * Its single value also appears at index 1 of attrSet13 and index 0 of attrSet14.
     */
    public static final int[] attrSet160 = {
        16843161
    };

    public static final int[] attrSet161 = {
        2130968972
    };

    public static final int[] attrSet162 = {
        2130968693,
        2130968694,
        2130968716,
        2130969604,
        2130969607
    };

    public static final int[] attrSet163 = {
    };

    public static final int[] attrSet164 = {
    };

    public static final int[] attrSet165 = {
    };

    public static final int[] attrSet166 = {
        2130969877
    };

    public static final int[] attrSet167 = {
    };

    public static final int[] attrSet168 = {
    };

    public static final int[] attrSet169 = {
        16842754,
        16842994,
        16843087
    };

    /**
     * Twenty-six entries with gaps at 2130969715 and 2130969717. Indices 0 to 21 hold 2130969693 +
     * i, index 22 holds 2130969716, and indices 23 to 25 hold 2130969695 + i, so index 25 gives
     * 2130969720.
     */
    public static final int[] attrSet170 = {
        2130969693,
        2130969694,
        2130969695,
        2130969696,
        2130969697,
        2130969698,
        2130969699,
        2130969700,
        2130969701,
        2130969702,
        2130969703,
        2130969704,
        2130969705,
        2130969706,
        2130969707,
        2130969708,
        2130969709,
        2130969710,
        2130969711,
        2130969712,
        2130969713,
        2130969714,
        2130969716,
        2130969718,
        2130969719,
        2130969720
    };

    public static final int[] attrSet171 = {
        2130969131
    };

    public static final int[] attrSet172 = {
    };

    public static final int[] attrSet173 = {
    };

    public static final int[] attrSet174 = {
        2130969775
    };

    public static final int[] attrSet175 = {
    };

    public static final int[] attrSet176 = {
        16842804,
        2130969036,
        2130969037
    };

    public static final int[] attrSet177 = {
    };

    public static final int[] attrSet178 = {
    };

    public static final int[] attrSet179 = {
    };

    public static final int[] attrSet180 = {
    };

    /**
     * 2130968883 at index 0 is shared with attrSet158, where it sits at index 1.
     */
    public static final int[] attrSet181 = {
        2130968883,
        2130969523,
        2130969524,
        2130969525,
        2130969526,
    };

    public static final int[] attrSet182 = {
        16842752,
        16842970,
        2130969446,
        2130969449,
        2130969790,
    };

    public static final int[] attrSet183 = {
        16842964,
        2130968667,
        2130968668,
    };

    public static final int[] attrSet184 = {
        16842948,
    };

    public static final int[] attrSet185 = {
        16842960,
        16842994,
        16842995,
    };

    public static final int[] attrSet186 = {
    };

    /**
     * Together with attrSet188 and attrSet189, this array splits 2130968864 to 2130968875 with no
     * overlap and no gap. This array takes 864, 866, 867, 871, 872 and 874.
     */
    public static final int[] attrSet187 = {
        2130968864,
        2130968866,
        2130968867,
        2130968871,
        2130968872,
        2130968874,
    };

    /**
     * Takes 865, 869, 870 and 875 of that split range. attrSet189 takes the remaining 868 and 873.
     */
    public static final int[] attrSet188 = {
        2130968865,
        2130968869,
        2130968870,
        2130968875
    };

    public static final int[] attrSet189 = {
        2130968868,
        2130968873
    };

    /**
     * Its single value is index 34 of attrSet48.
     */
    public static final int[] attrSet190 = {
        2130968878
    };

    /**
     * Continues directly into attrSet192. Read in sequence, the two arrays form one consecutive
     * run from 2130969857 to 2130969872.
     */
    public static final int[] attrSet191 = {
        2130969857,
        2130969858,
        2130969859
    };

    /**
     * Thirteen consecutive values, so index i holds 2130969860 + i. Index 12 gives 2130969872.
     */
    public static final int[] attrSet192 = {
        2130969860,
        2130969861,
        2130969862,
        2130969863,
        2130969864,
        2130969865,
        2130969866,
        2130969867,
        2130969868,
        2130969869,
        2130969870,
        2130969871,
        2130969872
    };
}
