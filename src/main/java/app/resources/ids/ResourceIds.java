/*
 * Holds fixed integer id arrays, attrGroup1 through attrGroup133, plus int constants that name
 * positions inside some of them. There are no methods and no mutable fields, so everything here is
 * settled once the class is initialized. A constant named attrGroupNIndexK always equals K and is
 * meant to be used as attrGroupN[K]; for example, attrGroup11Index3 selects 2130969022 from
 * attrGroup11. Every array lists its values in strictly ascending order, with the smaller values
 * first. The same value often sits at different positions in different arrays, so an index
 * constant only makes sense with its own array. Most arrays have no index constants at all.
 */
package app.resources.ids;

/**
 * Styleable attribute arrays. Each array is followed by the indices of those
 * of its entries that are read.
 */
public final class ResourceIds {
    /**
     * Has 29 entries. As with every array here, final fixes only the reference. The elements can
     * still be written, and every caller shares this one array object, so any such write would be
     * seen by all readers. The arrays are built in the class's static initializer when the class
     * is first initialized. The Index constants are different: they are compile-time constants
     * that javac copies into the classes that use them.
     */
    public final static int attrGroup1[] = {2130968657, 2130968665, 2130968666, 2130968886, 2130968887, 2130968888,
            2130968889, 2130968890, 2130968891, 2130968962, 2130968988, 2130968989, 2130969022, 2130969137, 2130969144,
            2130969152, 2130969153, 2130969157, 2130969177, 2130969201, 2130969325, 2130969423, 2130969482, 2130969505,
            2130969506, 2130969672, 2130969676, 2130969811, 2130969824};
    /**
     * A one-element array, so 0 is its only valid index. Reading position 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public final static int attrGroup2[] = {16842931};
    public final static int attrGroup3[] = {16843071};
    /**
     * Has length zero. Any index access throws ArrayIndexOutOfBoundsException, and a loop over it
     * runs zero times. The empty initializer creates its own array object, which is not shared
     * with any other empty array.
     */
    public final static int attrGroup4[] = {};
    /**
     * Shares values with attrGroup1 but at different positions. 2130968657 and 2130968665 open
     * both arrays, while 2130969137 is at position 3 here and at position 13 in attrGroup1.
     */
    public final static int attrGroup5[] = {2130968657, 2130968665, 2130968811, 2130969137, 2130969676, 2130969824};
    public final static int attrGroup6[] = {2130969048, 2130969184};
    public final static int attrGroup7[] = {16842994, 2130968725, 2130968726, 2130969314, 2130969315, 2130969419,
            2130969612, 2130969624};
    /**
     * Holds exactly the same six values as attrGroup114. Because each initializer creates its own
     * object, the two fields compare unequal with == but equal with Arrays.equals.
     */
    public final static int attrGroup8[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public final static int attrGroup9[] = {16842960, 16843161};
    public final static int attrGroup10[] = {16843161, 16843849, 16843850, 16843851};

    /**
     * Has eight entries, and constants 0 through 7 name every position. Index7 is length minus one
     * and picks 2130969662. The first three entries are the smaller values, so the first larger
     * value, 2130969022, sits at Index3.
     */
    public final static int attrGroup11[] = {16842964, 16843919, 16844096, 2130969022, 2130969049, 2130969304,
            2130969305, 2130969662};
    /**
     * Each Index constant is a compile-time constant, so its value is inlined into every class
     * that reads it. If an entry is inserted or removed, the constants after it must be
     * renumbered, and the classes that use them must be recompiled. Otherwise they keep the old
     * positions.
     */
    public final static int attrGroup11Index0 = 0;
    public final static int attrGroup11Index1 = 1;
    public final static int attrGroup11Index2 = 2;
    public final static int attrGroup11Index3 = 3;
    public final static int attrGroup11Index4 = 4;
    public final static int attrGroup11Index5 = 5;
    public final static int attrGroup11Index6 = 6;
    public final static int attrGroup11Index7 = 7;

    public final static int attrGroup12[] = {2130969656, 2130969657, 2130969659, 2130969660};

    /**
     * Three entries, all named. Index2 picks 2130969302, the last entry.
     */
    public final static int attrGroup13[] = {2130969300, 2130969301, 2130969302};
    public final static int attrGroup13Index0 = 0;
    public final static int attrGroup13Index1 = 1;
    public final static int attrGroup13Index2 = 2;

    public final static int attrGroup14[] = {16843033, 2130969647, 2130969809, 2130969810};
    public final static int attrGroup15[] = {16843074, 2130969804, 2130969805, 2130969806};
    public final static int attrGroup16[] = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Has 22 entries. Its tail values 2130969114, 2130969123, 2130969725 and 2130969780 also end
     * attrGroup121, at positions 12 to 15. So 2130969725 is at position 20 here but is
     * attrGroup121Index14 there.
     */
    public final static int attrGroup17[] = {16842804, 2130968650, 2130968651, 2130968652, 2130968653, 2130968654,
            2130969001, 2130969002, 2130969003, 2130969004, 2130969006, 2130969007, 2130969008, 2130969009, 2130969026,
            2130969083, 2130969114, 2130969123, 2130969230, 2130969307, 2130969725, 2130969780};
    /**
     * No index constants follow this long list, so any position would have to be counted by hand.
     * The two smaller values come first, which puts 2130968578 at position 2 and 2130968579 at
     * position 3.
     */
    public final static int attrGroup18[] = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968615, 2130968626, 2130968627, 2130968628, 2130968629, 2130968649,
            2130968698, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968728, 2130968729,
            2130968755, 2130968764, 2130968824, 2130968825, 2130968826, 2130968828, 2130968829, 2130968830,
            2130968831, 2130968848, 2130968850, 2130968861, 2130968901, 2130968979, 2130968984, 2130968985,
            2130968991, 2130968996, 2130969013, 2130969014, 2130969018, 2130969019, 2130969021, 2130969152,
            2130969171, 2130969310, 2130969311, 2130969312, 2130969313, 2130969316, 2130969317, 2130969318,
            2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969452, 2130969453,
            2130969454, 2130969481, 2130969483, 2130969513, 2130969515, 2130969516, 2130969517, 2130969563,
            2130969568, 2130969570, 2130969571, 2130969635, 2130969636, 2130969689, 2130969748, 2130969750,
            2130969751, 2130969752, 2130969754, 2130969755, 2130969756, 2130969757, 2130969768, 2130969769,
            2130969826, 2130969827, 2130969829, 2130969830, 2130969885, 2130969900, 2130969901, 2130969902,
            2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969908, 2130969909};
    public final static int attrGroup19[] = {2130968658, 2130968669, 2130968670, 2130968672, 2130968673, 2130968674,
            2130969154, 2130969155, 2130969368, 2130969430, 2130969882, 2130969883};
    public final static int attrGroup20[] = {16843065, 2130969142, 2130969178, 2130969380, 2130969602, 2130969605,
            2130969839, 2130969842, 2130969844};
    public final static int attrGroup21[] = {2130968667, 2130969022, 2130969066, 2130969067, 2130969068, 2130969069,
            2130969070, 2130969145, 2130969422, 2130969445, 2130969447, 2130969448};

    /**
     * Two entries, both named. Index1 picks 2130969195.
     */
    public final static int attrGroup22[] = {16843072, 2130969195};
    public final static int attrGroup22Index0 = 0;
    public final static int attrGroup22Index1 = 1;

    /**
     * Has 19 entries. The constants cover positions 0 through 17, and Index17 picks 2130969575.
     * The last entry, 2130969578 at position 18, has no constant.
     */
    public final static int attrGroup23[] = {16843039, 16843040, 16843840, 2130968667, 2130968683, 2130968684,
            2130968685, 2130968686, 2130968687, 2130968689, 2130968690, 2130968691, 2130969130, 2130969445, 2130969447,
            2130969448, 2130969451, 2130969575, 2130969578};
    /**
     * Numbered consecutively from zero. Index3 selects 2130968667, the first of the larger values
     * after three smaller ones.
     */
    public final static int attrGroup23Index0 = 0;
    public final static int attrGroup23Index1 = 1;
    public final static int attrGroup23Index2 = 2;
    public final static int attrGroup23Index3 = 3;
    public final static int attrGroup23Index4 = 4;
    public final static int attrGroup23Index5 = 5;
    public final static int attrGroup23Index6 = 6;
    public final static int attrGroup23Index7 = 7;
    public final static int attrGroup23Index8 = 8;
    public final static int attrGroup23Index9 = 9;
    public final static int attrGroup23Index10 = 10;
    public final static int attrGroup23Index11 = 11;
    public final static int attrGroup23Index12 = 12;
    public final static int attrGroup23Index13 = 13;
    public final static int attrGroup23Index14 = 14;
    public final static int attrGroup23Index15 = 15;
    public final static int attrGroup23Index16 = 16;
    public final static int attrGroup23Index17 = 17;

    public final static int attrGroup24[] = {2130968633};

    /**
     * Has 13 entries, and only one of its positions has a constant.
     */
    public final static int attrGroup25[] = {16843071, 16843072, 2130968732, 2130968733, 2130968734, 2130968736,
            2130968737, 2130968738, 2130968892, 2130968893, 2130968895, 2130968896, 2130968898};
    /**
     * Positions count from zero, so 3 is the fourth entry. After 16843071, 16843072 and 2130968732
     * comes 2130968733, which is the value this constant selects.
     */
    public final static int attrGroup25Index3 = 3;

    /**
     * Has 42 entries. Seven smaller values come first, so the first larger value, 2130968758, is
     * at Index7, and Index41 picks the last entry, 2130969785. Position 38 holds 2130969578 and
     * has no constant.
     */
    public final static int attrGroup26[] = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968758, 2130968759, 2130968762, 2130968763, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770,
            2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968780, 2130968781, 2130968782, 2130968784,
            2130968804, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130969038,
            2130969143, 2130969158, 2130969163, 2130969532, 2130969575, 2130969578, 2130969608, 2130969770,
            2130969785};
    /**
     * Index0 through Index6 select the seven smaller values, from 16842804 to 16843237.
     */
    public final static int attrGroup26Index0 = 0;
    public final static int attrGroup26Index1 = 1;
    public final static int attrGroup26Index2 = 2;
    public final static int attrGroup26Index3 = 3;
    public final static int attrGroup26Index4 = 4;
    public final static int attrGroup26Index5 = 5;
    public final static int attrGroup26Index6 = 6;
    public final static int attrGroup26Index7 = 7;
    public final static int attrGroup26Index8 = 8;
    public final static int attrGroup26Index9 = 9;
    public final static int attrGroup26Index10 = 10;
    public final static int attrGroup26Index11 = 11;
    public final static int attrGroup26Index12 = 12;
    public final static int attrGroup26Index13 = 13;
    public final static int attrGroup26Index14 = 14;
    public final static int attrGroup26Index15 = 15;
    public final static int attrGroup26Index16 = 16;
    public final static int attrGroup26Index17 = 17;
    public final static int attrGroup26Index18 = 18;
    public final static int attrGroup26Index19 = 19;
    public final static int attrGroup26Index20 = 20;
    public final static int attrGroup26Index21 = 21;
    public final static int attrGroup26Index22 = 22;
    public final static int attrGroup26Index23 = 23;
    public final static int attrGroup26Index24 = 24;
    public final static int attrGroup26Index25 = 25;
    public final static int attrGroup26Index26 = 26;
    public final static int attrGroup26Index27 = 27;
    public final static int attrGroup26Index28 = 28;
    public final static int attrGroup26Index29 = 29;
    public final static int attrGroup26Index30 = 30;
    public final static int attrGroup26Index31 = 31;
    public final static int attrGroup26Index32 = 32;
    public final static int attrGroup26Index33 = 33;
    public final static int attrGroup26Index34 = 34;
    public final static int attrGroup26Index35 = 35;
    public final static int attrGroup26Index36 = 36;
    public final static int attrGroup26Index37 = 37;
    /**
     * Comes straight after Index37. Position 39 holds 2130969608, and Index40 and Index41 pick
     * 2130969770 and 2130969785.
     */
    public final static int attrGroup26Index39 = 39;
    public final static int attrGroup26Index40 = 40;
    public final static int attrGroup26Index41 = 41;

    /**
     * Has seven entries, all named. Index4 picks 2130969572 and Index6 picks 2130969627.
     * attrGroup70 holds those same two values at positions 1 and 2.
     */
    public final static int attrGroup27[] = {2130968757, 2130968776, 2130968777, 2130968778, 2130969572, 2130969625,
            2130969627};
    public final static int attrGroup27Index0 = 0;
    public final static int attrGroup27Index1 = 1;
    public final static int attrGroup27Index2 = 2;
    public final static int attrGroup27Index3 = 3;
    public final static int attrGroup27Index4 = 4;
    public final static int attrGroup27Index5 = 5;
    public final static int attrGroup27Index6 = 6;

    public final static int attrGroup28[] = {2130969179, 2130969181, 2130969183};

    /**
     * Two entries, both named. Index0 picks 2130968800 and Index1 picks 2130968803.
     */
    public final static int attrGroup29[] = {2130968800, 2130968803};
    public final static int attrGroup29Index0 = 0;
    public final static int attrGroup29Index1 = 1;

    /**
     * Index1 picks 2130969356. attrGroup100 holds that same value alone, at its Index0, so the two
     * constants name one value through different positions.
     */
    public final static int attrGroup30[] = {2130968801, 2130969356, 2130969573};
    public final static int attrGroup30Index0 = 0;
    public final static int attrGroup30Index1 = 1;
    public final static int attrGroup30Index2 = 2;

    /**
     * Has no index constants. Its 23 values include a consecutive run from 2130969051 to
     * 2130969058, which fills positions 4 to 11.
     */
    public final static int attrGroup31[] = {2130968815, 2130968816, 2130968817, 2130968899, 2130969051, 2130969052,
            2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969065, 2130969125, 2130969371,
            2130969553, 2130969555, 2130969663, 2130969811, 2130969813, 2130969814, 2130969821, 2130969825};
    public final static int attrGroup32[] = {2130969238, 2130969239};
    public final static int attrGroup33[] = {16843173, 16843551, 16844359, 2130968634, 2130969226};
    public final static int attrGroup34[] = {16843015, 2130968723, 2130968730, 2130968731};
    /**
     * This array, attrGroup36 and attrGroup38 share a long run of values but at shifted positions.
     * 2130969240 is at position 55 here and at position 57 in attrGroup36, so positions from one
     * cannot be reused in the other.
     */
    public final static int attrGroup35[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968638, 2130968639, 2130968678, 2130968679, 2130968680, 2130968750, 2130968881, 2130968882, 2130969000,
            2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100, 2130969101, 2130969102,
            2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109, 2130969110, 2130969111,
            2130969112, 2130969133, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245,
            2130969246, 2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253,
            2130969254, 2130969255, 2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261,
            2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269,
            2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277,
            2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285,
            2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294,
            2130969295, 2130969298, 2130969303, 2130969413, 2130969414, 2130969460, 2130969468, 2130969479,
            2130969507, 2130969508, 2130969509, 2130969847, 2130969849, 2130969851, 2130969890};
    /**
     * Contains 2130969299, which attrGroup35 does not. It also has different smaller values at its
     * start, which shifts the shared run two places further along than in attrGroup35.
     */
    public final static int attrGroup36[] = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968678, 2130968679,
            2130968680, 2130968750, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968878, 2130968881,
            2130968882, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098, 2130969099, 2130969100,
            2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969108, 2130969109,
            2130969110, 2130969111, 2130969112, 2130969133, 2130969232, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249, 2130969250,
            2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257, 2130969258,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282,
            2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969298, 2130969299, 2130969303};
    public final static int attrGroup37[] = {2130968884, 2130969475};
    /**
     * Differs from attrGroup35 in its middle. For example, it holds 2130969259 right after
     * 2130969257 with no 2130969258 between them, and it has no 2130969281, so later shared values
     * fall at different positions.
     */
    public final static int attrGroup38[] = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968638, 2130968639, 2130968678, 2130968679, 2130968680, 2130968750, 2130968877,
            2130968881, 2130968882, 2130968978, 2130969000, 2130969094, 2130969095, 2130969096, 2130969097, 2130969098,
            2130969099, 2130969100, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106,
            2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969133, 2130969240, 2130969241,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256, 2130969257,
            2130969259, 2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266,
            2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274,
            2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969282, 2130969283,
            2130969284, 2130969285, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969298, 2130969303, 2130969413, 2130969414, 2130969460,
            2130969468, 2130969479, 2130969509, 2130969849, 2130969851};
    public final static int attrGroup39[] = {2130969225, 2130969661};
    public final static int attrGroup40[] = {16842931, 2130969235, 2130969236, 2130969237, 2130969286, 2130969296,
            2130969297};
    public final static int attrGroup41[] = {2130968647, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960,
            2130968961, 2130968963, 2130968964, 2130968965, 2130969377};
    public final static int attrGroup42[] = {2130968645, 2130968646, 2130968675, 2130968823, 2130969005, 2130969129,
            2130969634, 2130969792};
    /**
     * A single value, 2130969022, which also appears in many other arrays at different positions.
     * It is position 3 of attrGroup11, 1 of attrGroup44, 4 of attrGroup46, 9 of attrGroup69, 1 of
     * attrGroup92 and 6 of attrGroup111.
     */
    public final static int attrGroup43[] = {2130969022};

    /**
     * Has six entries. Constants exist for positions 0 and 2 through 5; position 1, holding
     * 2130969022, has none. Index5 picks the last entry, 2130969622.
     */
    public final static int attrGroup44[] = {2130968814, 2130969022, 2130969059, 2130969143, 2130969608,
            2130969622};
    public final static int attrGroup44Index0 = 0;
    public final static int attrGroup44Index2 = 2;
    public final static int attrGroup44Index3 = 3;
    public final static int attrGroup44Index4 = 4;
    public final static int attrGroup44Index5 = 5;

    /**
     * Two entries. Index0 picks 2130968681, the same value that attrGroup47 holds alone at its own
     * Index0.
     */
    public final static int attrGroup45[] = {2130968681, 2130968682};
    public final static int attrGroup45Index0 = 0;
    public final static int attrGroup45Index1 = 1;

    /**
     * Has 17 entries. Index16 picks the last one, 2130969876, and Index15 picks 2130969608.
     * Positions 13 and 14 hold 2130969575 and 2130969578, and neither has a constant.
     */
    public final static int attrGroup46[] = {16842766, 2130968667, 2130968668, 2130968697, 2130969022, 2130969038,
            2130969071, 2130969072, 2130969143, 2130969156, 2130969370, 2130969500, 2130969532, 2130969575, 2130969578,
            2130969608, 2130969876};
    public final static int attrGroup46Index0 = 0;
    public final static int attrGroup46Index1 = 1;
    public final static int attrGroup46Index2 = 2;
    public final static int attrGroup46Index3 = 3;
    public final static int attrGroup46Index4 = 4;
    public final static int attrGroup46Index5 = 5;
    public final static int attrGroup46Index6 = 6;
    public final static int attrGroup46Index7 = 7;
    public final static int attrGroup46Index8 = 8;
    public final static int attrGroup46Index9 = 9;
    public final static int attrGroup46Index10 = 10;
    public final static int attrGroup46Index11 = 11;
    public final static int attrGroup46Index12 = 12;
    public final static int attrGroup46Index15 = 15;
    public final static int attrGroup46Index16 = 16;

    public final static int attrGroup47[] = {2130968681};
    public final static int attrGroup47Index0 = 0;

    /**
     * Two entries, both named. Index1 picks 2130969308.
     */
    public final static int attrGroup48[] = {2130969212, 2130969308};
    public final static int attrGroup48Index0 = 0;
    public final static int attrGroup48Index1 = 1;

    public final static int attrGroup49[] = {2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120,
            2130969121};
    public final static int attrGroup50[] = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969113, 2130969122,
            2130969123, 2130969124, 2130969856};

    /**
     * Three entries, both smaller values first. Index2 picks 2130969126, the only larger value.
     */
    public final static int attrGroup51[] = {16843017, 16843264, 2130969126};
    public final static int attrGroup51Index0 = 0;
    public final static int attrGroup51Index1 = 1;
    public final static int attrGroup51Index2 = 2;

    public final static int attrGroup52[] = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};
    public final static int attrGroup53[] = {16843173, 16844052};
    public final static int attrGroup54[] = {2130968636, 2130968692, 2130968715, 2130968900, 2130968953, 2130969172,
            2130969173, 2130969174, 2130969175, 2130969442, 2130969534, 2130969540, 2130969550, 2130969892};
    public final static int attrGroup55[] = {2130969445, 2130969447, 2130969448, 2130969451};
    public final static int attrGroup56[] = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130968955, 2130969128, 2130969413, 2130969415,
            2130969847, 2130969849, 2130969851};
    /**
     * Shares its first 16 entries with attrGroup59 but ends with 2130969894 through 2130969898. So
     * 2130969894 is at position 16 here and at position 17 in attrGroup59.
     */
    public final static int attrGroup57[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968955, 2130969128, 2130969413, 2130969415, 2130969849, 2130969851,
            2130969894, 2130969895, 2130969896, 2130969897, 2130969898};
    public final static int attrGroup58[] = {2130968955, 2130969000, 2130969128, 2130969223, 2130969415, 2130969460,
            2130969462, 2130969463, 2130969464, 2130969465, 2130969628, 2130969849};
    /**
     * Its tail starts one value lower than attrGroup57's, at 2130969893 in position 16, and stops
     * at 2130969897.
     */
    public final static int attrGroup59[] = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968955, 2130969128, 2130969413, 2130969415, 2130969849, 2130969851,
            2130969893, 2130969894, 2130969895, 2130969896, 2130969897};
    public final static int attrGroup60[] = {2130969128, 2130969415, 2130969416, 2130969417, 2130969432, 2130969434,
            2130969435, 2130969853, 2130969854, 2130969855, 2130969887, 2130969888, 2130969889};
    public final static int attrGroup61[] = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968678, 2130968679, 2130968680, 2130968750, 2130968881, 2130968882, 2130969133,
            2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247,
            2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969263,
            2130969264, 2130969265, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271,
            2130969272, 2130969273, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280,
            2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969287, 2130969288, 2130969289,
            2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969298, 2130969303,
            2130969369, 2130969373, 2130969379, 2130969383};
    public final static int attrGroup62[] = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968989, 2130968994,
            2130969374, 2130969606};
    public final static int attrGroup63[] = {16842931, 16842996, 16842997, 16843137};
    public final static int attrGroup64[] = {2130969176, 2130969180};
    public final static int attrGroup65[] = {16843436, 16843437};
    public final static int attrGroup66[] = {2130968660, 2130968661, 2130968662, 2130968663};
    public final static int attrGroup67[] = {2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333};

    /**
     * One entry, and Index0 is its only valid position.
     */
    public final static int attrGroup68[] = {16843296};
    public final static int attrGroup68Index0 = 0;

    /**
     * Has 21 entries. Constants name positions 0 to 16, 19 and 20. Index9 picks 2130969022 and
     * Index20 picks the last entry, 2130969665. Positions 17 and 18 hold 2130969575 and 2130969578
     * and have no constant.
     */
    public final static int attrGroup69[] = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968667,
            2130968668, 2130968909, 2130969022, 2130969157, 2130969159, 2130969160, 2130969161, 2130969164,
            2130969165, 2130969532, 2130969575, 2130969578, 2130969664, 2130969665};
    public final static int attrGroup69Index0 = 0;
    public final static int attrGroup69Index1 = 1;
    public final static int attrGroup69Index2 = 2;
    public final static int attrGroup69Index3 = 3;
    public final static int attrGroup69Index4 = 4;
    public final static int attrGroup69Index5 = 5;
    public final static int attrGroup69Index6 = 6;
    public final static int attrGroup69Index7 = 7;
    public final static int attrGroup69Index8 = 8;
    public final static int attrGroup69Index9 = 9;
    public final static int attrGroup69Index10 = 10;
    public final static int attrGroup69Index11 = 11;
    public final static int attrGroup69Index12 = 12;
    public final static int attrGroup69Index13 = 13;
    public final static int attrGroup69Index14 = 14;
    public final static int attrGroup69Index15 = 15;
    public final static int attrGroup69Index16 = 16;
    public final static int attrGroup69Index19 = 19;
    public final static int attrGroup69Index20 = 20;

    /**
     * Three entries, all named. Index1 and Index2 pick 2130969572 and 2130969627, which are
     * attrGroup27Index4 and attrGroup27Index6.
     */
    public final static int attrGroup70[] = {2130968756, 2130969572, 2130969627};
    public final static int attrGroup70Index0 = 0;
    public final static int attrGroup70Index1 = 1;
    public final static int attrGroup70Index2 = 2;

    /**
     * Has ten entries. Constants name positions 1 to 4 and 6 to 9. Position 0, holding 16843277,
     * and position 5, holding 2130969429, have none. Index9 picks 2130969912.
     */
    public final static int attrGroup71[] = {16843277, 2130968966, 2130968967, 2130968968, 2130968969, 2130969429,
            2130969514, 2130969910, 2130969911, 2130969912};
    public final static int attrGroup71Index1 = 1;
    public final static int attrGroup71Index2 = 2;
    public final static int attrGroup71Index3 = 3;
    public final static int attrGroup71Index4 = 4;
    public final static int attrGroup71Index6 = 6;
    public final static int attrGroup71Index7 = 7;
    public final static int attrGroup71Index8 = 8;
    public final static int attrGroup71Index9 = 9;

    /**
     * Its first four entries, 16843191 to 16843194, are positions 1 to 4 of attrGroup69. So
     * attrGroup72Index0 and attrGroup69Index1 select the same value, and Index4 here picks
     * 2130969193.
     */
    public final static int attrGroup72[] = {16843191, 16843192, 16843193, 16843194, 2130969193, 2130969205,
            2130969206, 2130969213, 2130969214, 2130969218};
    public final static int attrGroup72Index0 = 0;
    public final static int attrGroup72Index1 = 1;
    public final static int attrGroup72Index2 = 2;
    public final static int attrGroup72Index3 = 3;
    public final static int attrGroup72Index4 = 4;
    public final static int attrGroup72Index5 = 5;
    public final static int attrGroup72Index6 = 6;
    public final static int attrGroup72Index7 = 7;
    public final static int attrGroup72Index8 = 8;
    public final static int attrGroup72Index9 = 9;

    /**
     * Has twelve entries. Constants name positions 0 to 6, 10 and 11. Index10 and Index11 pick
     * 2130969664 and 2130969665, the same values as attrGroup69Index19 and attrGroup69Index20.
     */
    public final static int attrGroup73[] = {16843237, 2130968735, 2130968758, 2130968760, 2130968761, 2130968762,
            2130969532, 2130969575, 2130969578, 2130969658, 2130969664, 2130969665};
    public final static int attrGroup73Index0 = 0;
    public final static int attrGroup73Index1 = 1;
    public final static int attrGroup73Index2 = 2;
    public final static int attrGroup73Index3 = 3;
    public final static int attrGroup73Index4 = 4;
    public final static int attrGroup73Index5 = 5;
    public final static int attrGroup73Index6 = 6;
    public final static int attrGroup73Index10 = 10;
    public final static int attrGroup73Index11 = 11;

    /**
     * Same contents as attrGroup76 but a separate array object. Index0 picks 2130968730 and Index1
     * picks 2130969877 in both.
     */
    public final static int attrGroup74[] = {2130968730, 2130969877};
    public final static int attrGroup74Index0 = 0;
    public final static int attrGroup74Index1 = 1;

    public final static int attrGroup75[] = {2130968990, 2130968992, 2130968993, 2130968995};

    public final static int attrGroup76[] = {2130968730, 2130969877};
    public final static int attrGroup76Index0 = 0;
    public final static int attrGroup76Index1 = 1;

    /**
     * Holds just the pair 2130969575 and 2130969578. That pair also appears next to each other in
     * attrGroup23, attrGroup26, attrGroup46, attrGroup69, attrGroup73 and attrGroup123.
     */
    public final static int attrGroup77[] = {2130969575, 2130969578};
    public final static int attrGroup77Index0 = 0;
    public final static int attrGroup77Index1 = 1;

    /**
     * Differs from attrGroup79 only at position 0. Index1 and Index2 select 16844159 and
     * 2130969307 in both arrays.
     */
    public final static int attrGroup78[] = {16843958, 16844159, 2130969307};
    public final static int attrGroup78Index0 = 0;
    public final static int attrGroup78Index1 = 1;
    public final static int attrGroup78Index2 = 2;

    public final static int attrGroup79[] = {16842804, 16844159, 2130969307};
    public final static int attrGroup79Index0 = 0;
    public final static int attrGroup79Index1 = 1;
    public final static int attrGroup79Index2 = 2;

    public final static int attrGroup80[] = {2130968802, 2130969224};

    /**
     * Three entries, all named. Index2 picks 2130969812.
     */
    public final static int attrGroup81[] = {2130969422, 2130969673, 2130969812};
    public final static int attrGroup81Index0 = 0;
    public final static int attrGroup81Index1 = 1;
    public final static int attrGroup81Index2 = 2;

    public final static int attrGroup82[] = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public final static int attrGroup83[] = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613,
            2130968635, 2130968885, 2130969164, 2130969165, 2130969431, 2130969603, 2130969832};
    public final static int attrGroup84[] = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969498, 2130969666};
    public final static int attrGroup85[] = {2130969384, 2130969385, 2130969386, 2130969387, 2130969388, 2130969389};
    public final static int attrGroup86[] = {2130968638, 2130968639, 2130969000, 2130969412, 2130969414, 2130969460,
            2130969507, 2130969508, 2130969509, 2130969849};
    public final static int attrGroup87[] = {2130969433, 2130969436};
    public final static int attrGroup88[] = {2130968643, 2130968954, 2130969232, 2130969390, 2130969413, 2130969609};
    public final static int attrGroup89[] = {2130968970, 2130969233};
    public final static int attrGroup90[] = {2130969722, 2130969723, 2130969724};

    /**
     * Five entries, all named. The three smaller values fill Index0 to Index2, and Index4 picks
     * 2130969575.
     */
    public final static int attrGroup91[] = {16843093, 16843097, 16843173, 2130969327, 2130969575};
    public final static int attrGroup91Index0 = 0;
    public final static int attrGroup91Index1 = 1;
    public final static int attrGroup91Index2 = 2;
    public final static int attrGroup91Index3 = 3;
    public final static int attrGroup91Index4 = 4;

    /**
     * Has 14 entries, and constants 0 through 13 name each one. Index1 picks 2130969022 and
     * Index13 picks the last, 2130969375.
     */
    public final static int attrGroup92[] = {2130968667, 2130969022, 2130969191, 2130969192, 2130969197, 2130969198,
            2130969202, 2130969203, 2130969204, 2130969216, 2130969217, 2130969218, 2130969229, 2130969375};
    public final static int attrGroup92Index0 = 0;
    public final static int attrGroup92Index1 = 1;
    public final static int attrGroup92Index2 = 2;
    public final static int attrGroup92Index3 = 3;
    public final static int attrGroup92Index4 = 4;
    public final static int attrGroup92Index5 = 5;
    public final static int attrGroup92Index6 = 6;
    public final static int attrGroup92Index7 = 7;
    public final static int attrGroup92Index8 = 8;
    public final static int attrGroup92Index9 = 9;
    public final static int attrGroup92Index10 = 10;
    public final static int attrGroup92Index11 = 11;
    public final static int attrGroup92Index12 = 12;
    public final static int attrGroup92Index13 = 13;

    public final static int attrGroup93[] = {2130969136, 2130969200, 2130969376};
    /**
     * Shares many values with attrGroup92 but has no constants. 2130969022 is at position 8 here,
     * compared with position 1 there.
     */
    public final static int attrGroup94[] = {16842931, 16842964, 16842973, 16843039, 2130968700, 2130968992,
            2130968993, 2130969011, 2130969022, 2130969136, 2130969192, 2130969194, 2130969196, 2130969197, 2130969198,
            2130969199, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211,
            2130969215, 2130969218, 2130969219, 2130969375, 2130969575, 2130969578, 2130969667, 2130969668,
            2130969669, 2130969670, 2130969833};
    public final static int attrGroup95[] = {2130968799, 2130969721};
    public final static int attrGroup96[] = {2130968648, 2130968997, 2130968998, 2130968999, 2130969306, 2130969365,
            2130969372, 2130969418, 2130969427, 2130969438, 2130969533, 2130969642, 2130969643, 2130969644,
            2130969645, 2130969646, 2130969834, 2130969835, 2130969836};
    public final static int attrGroup97[] = {16843126, 16843465, 2130969441};
    public final static int attrGroup98[] = {2130969655};
    public final static int attrGroup99[] = {16842972, 16843551, 2130969274, 2130969413, 2130969890};

    public final static int attrGroup100[] = {2130969356};
    public final static int attrGroup100Index0 = 0;

    public final static int attrGroup101[] = {2130969381, 2130969881};
    public final static int attrGroup102[] = {2130969444, 2130969450};
    public final static int attrGroup103[] = {16842948, 16842987, 16842993, 2130969076, 2130969077, 2130969078,
            2130969079, 2130969080, 2130969234, 2130969531, 2130969633, 2130969648};
    public final static int attrGroup104[] = {2130969186};

    public final static int attrGroup105[] = {2130968688};
    public final static int attrGroup105Index0 = 0;

    public final static int attrGroup106[] = {16842970, 16843039, 16843296, 16843364, 2130968804, 2130968876,
            2130968971, 2130969132, 2130969166, 2130969231, 2130969510, 2130969511, 2130969561, 2130969562,
            2130969671, 2130969680, 2130969891};

    /**
     * Has ten entries, and each position is named. The values run consecutively except that
     * 2130968909 is skipped. So Index4 picks 2130968908 but Index5 picks 2130968910, and from
     * position 5 on each value is 2130968905 plus its position.
     */
    public final static int attrGroup107[] = {2130968904, 2130968905, 2130968906, 2130968907, 2130968908, 2130968910,
            2130968911, 2130968912, 2130968913, 2130968914};
    public final static int attrGroup107Index0 = 0;
    public final static int attrGroup107Index1 = 1;
    public final static int attrGroup107Index2 = 2;
    public final static int attrGroup107Index3 = 3;
    public final static int attrGroup107Index4 = 4;
    public final static int attrGroup107Index5 = 5;
    public final static int attrGroup107Index6 = 6;
    public final static int attrGroup107Index7 = 7;
    public final static int attrGroup107Index8 = 8;
    public final static int attrGroup107Index9 = 9;

    public final static int attrGroup108[] = {2130968892, 2130968893, 2130968894, 2130968895, 2130968896, 2130968897,
            2130968898, 2130969575, 2130969578, 2130969664, 2130969665};
    public final static int attrGroup109[] = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969134,
            2130969135, 2130969227, 2130969228, 2130969793, 2130969794, 2130969795, 2130969796, 2130969797,
            2130969801, 2130969802, 2130969803, 2130969807, 2130969839, 2130969840, 2130969841, 2130969843};
    public final static int attrGroup110[] = {2130969630, 2130969631, 2130969632};

    /**
     * Has eight entries, all named. Index0 picks the single smaller value, 16843039, and Index6
     * picks 2130969022.
     */
    public final static int attrGroup111[] = {16843039, 2130968612, 2130968640, 2130968664, 2130968667, 2130968668,
            2130969022, 2130969366};
    public final static int attrGroup111Index0 = 0;
    public final static int attrGroup111Index1 = 1;
    public final static int attrGroup111Index2 = 2;
    public final static int attrGroup111Index3 = 3;
    public final static int attrGroup111Index4 = 4;
    public final static int attrGroup111Index5 = 5;
    public final static int attrGroup111Index6 = 6;
    public final static int attrGroup111Index7 = 7;

    public final static int attrGroup112[] = {16842930, 16843126, 16843131, 16843362, 2130969482};
    public final static int attrGroup113[] = {16842960, 2130968883};
    public final static int attrGroup114[] = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public final static int attrGroup115[] = {16843161};
    public final static int attrGroup116[] = {2130968972};
    public final static int attrGroup117[] = {16843044, 16843045, 16843074, 2130969611, 2130969641, 2130969685,
            2130969686, 2130969690, 2130969798, 2130969799, 2130969800, 2130969838, 2130969845, 2130969846};
    public final static int attrGroup118[] = {2130969877};
    public final static int attrGroup119[] = {16842754, 16842994, 16843087};
    public final static int attrGroup120[] = {2130969693, 2130969694, 2130969695, 2130969696, 2130969697, 2130969698,
            2130969699, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969705, 2130969706,
            2130969707, 2130969708, 2130969709, 2130969710, 2130969711, 2130969712, 2130969713, 2130969714,
            2130969716, 2130969718, 2130969719, 2130969720};

    /**
     * Has 16 entries. Constants name positions 0 to 10, 12 and 14. Index12 picks 2130969114 and
     * Index14 picks 2130969725, while position 15, holding 2130969780, has none.
     */
    public final static int attrGroup121[] = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
            16843106, 16843107, 16843108, 16843692, 16844165, 2130969114, 2130969123, 2130969725, 2130969780};
    public final static int attrGroup121Index0 = 0;
    public final static int attrGroup121Index1 = 1;
    public final static int attrGroup121Index2 = 2;
    public final static int attrGroup121Index3 = 3;
    public final static int attrGroup121Index4 = 4;
    public final static int attrGroup121Index5 = 5;
    public final static int attrGroup121Index6 = 6;
    public final static int attrGroup121Index7 = 7;
    public final static int attrGroup121Index8 = 8;
    public final static int attrGroup121Index9 = 9;
    public final static int attrGroup121Index10 = 10;
    public final static int attrGroup121Index12 = 12;
    public final static int attrGroup121Index14 = 14;

    /**
     * One entry, selected by Index0.
     */
    public final static int attrGroup122[] = {2130969775};
    public final static int attrGroup122Index0 = 0;

    /**
     * Has 65 entries. Constants name positions 0 to 54 and 57 to 64, so Index64 picks the last
     * value, 2130969679. Five smaller values come first, which puts the run from 2130968704 to
     * 2130968714 at Index5 through Index15. Positions 55 and 56 hold 2130969575 and 2130969578.
     */
    public final static int attrGroup123[] = {16842766, 16842906, 16843039, 16843071, 16843088, 2130968704,
            2130968705, 2130968706, 2130968707, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712,
            2130968713, 2130968714, 2130968915, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920,
            2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969041, 2130969042,
            2130969043, 2130969044, 2130969045, 2130969046, 2130969047, 2130969050, 2130969138, 2130969139,
            2130969140, 2130969141, 2130969148, 2130969149, 2130969150, 2130969151, 2130969455, 2130969456,
            2130969457, 2130969458, 2130969459, 2130969472, 2130969473, 2130969474, 2130969495, 2130969496,
            2130969497, 2130969575, 2130969578, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654,
            2130969677, 2130969678, 2130969679};
    public final static int attrGroup123Index0 = 0;
    public final static int attrGroup123Index1 = 1;
    public final static int attrGroup123Index2 = 2;
    public final static int attrGroup123Index3 = 3;
    public final static int attrGroup123Index4 = 4;
    public final static int attrGroup123Index5 = 5;
    public final static int attrGroup123Index6 = 6;
    public final static int attrGroup123Index7 = 7;
    public final static int attrGroup123Index8 = 8;
    public final static int attrGroup123Index9 = 9;
    public final static int attrGroup123Index10 = 10;
    public final static int attrGroup123Index11 = 11;
    public final static int attrGroup123Index12 = 12;
    public final static int attrGroup123Index13 = 13;
    public final static int attrGroup123Index14 = 14;
    public final static int attrGroup123Index15 = 15;
    public final static int attrGroup123Index16 = 16;
    public final static int attrGroup123Index17 = 17;
    public final static int attrGroup123Index18 = 18;
    public final static int attrGroup123Index19 = 19;
    public final static int attrGroup123Index20 = 20;
    public final static int attrGroup123Index21 = 21;
    public final static int attrGroup123Index22 = 22;
    public final static int attrGroup123Index23 = 23;
    public final static int attrGroup123Index24 = 24;
    public final static int attrGroup123Index25 = 25;
    public final static int attrGroup123Index26 = 26;
    public final static int attrGroup123Index27 = 27;
    public final static int attrGroup123Index28 = 28;
    public final static int attrGroup123Index29 = 29;
    public final static int attrGroup123Index30 = 30;
    public final static int attrGroup123Index31 = 31;
    public final static int attrGroup123Index32 = 32;
    public final static int attrGroup123Index33 = 33;
    public final static int attrGroup123Index34 = 34;
    public final static int attrGroup123Index35 = 35;
    public final static int attrGroup123Index36 = 36;
    public final static int attrGroup123Index37 = 37;
    public final static int attrGroup123Index38 = 38;
    public final static int attrGroup123Index39 = 39;
    public final static int attrGroup123Index40 = 40;
    public final static int attrGroup123Index41 = 41;
    public final static int attrGroup123Index42 = 42;
    public final static int attrGroup123Index43 = 43;
    public final static int attrGroup123Index44 = 44;
    public final static int attrGroup123Index45 = 45;
    public final static int attrGroup123Index46 = 46;
    public final static int attrGroup123Index47 = 47;
    public final static int attrGroup123Index48 = 48;
    public final static int attrGroup123Index49 = 49;
    public final static int attrGroup123Index50 = 50;
    public final static int attrGroup123Index51 = 51;
    public final static int attrGroup123Index52 = 52;
    public final static int attrGroup123Index53 = 53;
    public final static int attrGroup123Index54 = 54;
    /**
     * Follows Index54 directly and picks 2130969650.
     */
    public final static int attrGroup123Index57 = 57;
    public final static int attrGroup123Index58 = 58;
    public final static int attrGroup123Index59 = 59;
    public final static int attrGroup123Index60 = 60;
    public final static int attrGroup123Index61 = 61;
    public final static int attrGroup123Index62 = 62;
    public final static int attrGroup123Index63 = 63;
    public final static int attrGroup123Index64 = 64;

    /**
     * Three entries, all named. Index0 picks the one smaller value, 16842804.
     */
    public final static int attrGroup124[] = {16842804, 2130969036, 2130969037};
    public final static int attrGroup124Index0 = 0;
    public final static int attrGroup124Index1 = 1;
    public final static int attrGroup124Index2 = 2;

    /**
     * Shares 2130968886 to 2130968891 with attrGroup1. Here they sit at positions 5 to 10; in
     * attrGroup1 they are at positions 3 to 8.
     */
    public final static int attrGroup125[] = {16842927, 16843072, 2130968724, 2130968812, 2130968813, 2130968886,
            2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130969325, 2130969326, 2130969367,
            2130969375, 2130969420, 2130969421, 2130969482, 2130969672, 2130969674, 2130969675, 2130969811,
            2130969815, 2130969816, 2130969817, 2130969818, 2130969819, 2130969820, 2130969822, 2130969823};
    public final static int attrGroup126[] = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968667};
    public final static int attrGroup127[] = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130969847};
    public final static int attrGroup128[] = {16842960, 2130968655, 2130968879, 2130968880, 2130969016, 2130969233,
            2130969410, 2130969460, 2130969649, 2130969848, 2130969850};
    public final static int attrGroup129[] = {2130968883, 2130969523, 2130969524, 2130969525, 2130969526};
    public final static int attrGroup130[] = {16842752, 16842970, 2130969446, 2130969449, 2130969790};
    public final static int attrGroup131[] = {16842964, 2130968667, 2130968668};
    /**
     * One value, so only position 0 is valid.
     */
    public final static int attrGroup132[] = {16842948};
    /**
     * Three values in ascending order, the smallest first, with no index constants.
     */
    public final static int attrGroup133[] = {16842960, 16842994, 16842995};
}
