package com.dralatec.traceback.ads;

import java.nio.ByteBuffer;

public final class HookType {

    public static String decodeString01;
    public static String decodeString100;
    public static String decodeString101;
    public static String decodeString102;
    public static String decodeString103;
    public static String decodeString104;
    public static String decodeString105;
    public static String decodeString106;
    public static String decodeString02;
    public static String decodeString03;
    public static String decodeString04;
    public static String decodeString05;
    public static String decodeString06;
    public static String decodeString07;
    public static String decodeString08;
    public static String decodeString09;
    public static String decodeString10;
    public static String decodeString11;
    public static String decodeString12;
    public static String decodeString13;
    public static String decodeString14;
    public static String decodeString15;
    public static String decodeString16;
    public static String decodeString17;
    public static String decodeString18;
    public static String decodeString19;
    public static String decodeString20;
    public static String decodeString21;
    public static String decodeString22;
    public static String decodeString23;
    public static String decodeString24;
    public static String decodeString25;
    public static String decodeString26;
    public static String decodeString27;
    public static String decodeString28;
    public static String decodeString29;
    public static String decodeString30;
    public static String decodeString31;
    public static String decodeString32;
    public static String decodeString33;
    public static String decodeString34;
    public static String decodeString35;
    public static String decodeString36;
    public static String decodeString37;
    public static String decodeString38;
    public static String decodeString39;
    public static String decodeString40;
    public static String decodeString41;
    public static String decodeString42;
    public static String decodeString43;
    public static String decodeString44;
    public static String decodeString45;
    public static String decodeString46;
    public static String decodeString47;
    public static String decodeString48;
    public static String decodeString49;
    public static String decodeString50;
    public static String decodeString51;
    public static String decodeString52;
    public static String decodeString53;
    public static String decodeString54;
    public static String decodeString55;
    public static String decodeString56;
    public static String decodeString57;
    public static String decodeString58;
    public static String decodeString59;
    public static String decodeString60;
    public static String decodeString61;
    public static String decodeString62;
    public static String decodeString63;
    public static String decodeString64;
    public static String decodeString65;
    public static String decodeString66;
    public static String decodeString67;
    public static String decodeString68;
    public static String decodeString69;
    public static String decodeString70;
    public static String decodeString71;
    public static String decodeString72;
    public static String decodeString73;
    public static String decodeString74;
    public static String decodeString75;
    public static String decodeString76;
    public static String decodeString77;
    public static String decodeString78;
    public static String decodeString79;
    public static String decodeString80;
    public static String decodeString81;
    public static String decodeString82;
    public static String decodeString83;
    public static String decodeString84;
    public static String decodeString85;
    public static String decodeString86;
    public static String decodeString87;
    public static String decodeString88;
    public static String decodeString89;
    public static String decodeString90;
    public static String decodeString91;
    public static String decodeString92;
    public static String decodeString93;
    public static String decodeString94;
    public static String decodeString95;
    public static String decodeString96;
    public static String decodeString97;
    public static String decodeString98;
    public static String decodeString99;
    private static char[] charTable;
    private static long xorKey;
    private static int seed = 1;
    private static int lastState;

    static {
        initCharTable();

        decodeString01 = decodeChars(0, (char)0x0000, 47).intern();
        decodeString02 = decodeChars(47, (char)0xF8F6, 48).intern();
        decodeString03 = decodeChars(95, (char)0x81DB, 48).intern();
        decodeString04 = decodeChars(143, (char)0x4602, 48).intern();
        decodeString05 = decodeChars(191, (char)0x3E3F, 48).intern();
        decodeString06 = decodeChars(239, (char)0x0000, 50).intern();
        decodeString07 = decodeChars(289, (char)0x0000, 58).intern();
        decodeString08 = decodeChars(347, (char)0x0000, 44).intern();
        decodeString09 = decodeChars(391, (char)0xCEBF, 49).intern();
        decodeString10 = decodeChars(440, (char)0x2409, 43).intern();
        decodeString11 = decodeChars(483, (char)0x0000, 42).intern();
        decodeString12 = decodeChars(525, (char)0x4339, 41).intern();
        decodeString13 = decodeChars(566, (char)0x0000, 48).intern();
        decodeString14 = decodeChars(614, (char)0xB4D2, 48).intern();
        decodeString15 = decodeChars(662, (char)0x0000, 48).intern();
        decodeString16 = decodeChars(710, (char)0xD181, 13).intern();
        decodeString17 = decodeChars(723, (char)0x0000, 8).intern();
        decodeString18 = decodeChars(731, (char)0x0000, 10).intern();
        decodeString19 = decodeChars(741, (char)0x0000, 8).intern();
        decodeString20 = decodeChars(749, (char)0x0000, 11).intern();
        decodeString21 = decodeChars(760, (char)0x25AB, 4).intern();
        decodeString22 = decodeChars(764, (char)0x0AE0, 4).intern();
        decodeString23 = decodeChars(768, (char)0xA321, 4).intern();
        decodeString24 = decodeChars(772, (char)0x9137, 2).intern();
        decodeString25 = decodeChars(774, (char)0x2609, 2).intern();
        decodeString26 = decodeChars(776, (char)0xC468, 3).intern();
        decodeString27 = decodeChars(779, (char)0xC906, 13).intern();
        decodeString28 = decodeChars(792, (char)0x0000, 13).intern();
        decodeString29 = decodeChars(805, (char)0x846C, 9).intern();
        decodeString30 = decodeChars(814, (char)0x0000, 8).intern();
        decodeString31 = decodeChars(822, (char)0x0000, 7).intern();
        decodeString32 = decodeChars(829, (char)0x341E, 8).intern();
        decodeString33 = decodeChars(837, (char)0x0000, 8).intern();
        decodeString34 = decodeChars(845, (char)0x0000, 9).intern();
        decodeString35 = decodeChars(854, (char)0x0000, 6).intern();
        decodeString36 = decodeChars(860, (char)0x0000, 7).intern();
        decodeString37 = decodeChars(867, (char)0x0000, 6).intern();
        decodeString38 = decodeChars(873, (char)0x0000, 7).intern();
        decodeString39 = decodeChars(880, (char)0x0000, 6).intern();
        decodeString40 = decodeChars(886, (char)0x0000, 7).intern();
        decodeString41 = decodeChars(893, (char)0xF88B, 6).intern();
        decodeString42 = decodeChars(899, (char)0x0000, 7).intern();
        decodeString43 = decodeChars(906, (char)0x0000, 6).intern();
        decodeString44 = decodeChars(912, (char)0x3604, 6).intern();
        decodeString45 = decodeChars(918, (char)0x0000, 6).intern();
        decodeString46 = decodeChars(924, (char)0x0000, 6).intern();
        decodeString47 = decodeChars(930, (char)0x7368, 14).intern();
        decodeString48 = decodeChars(944, (char)0x5E49, 14).intern();
        decodeString49 = decodeChars(958, (char)0x0000, 11).intern();
        decodeString50 = decodeChars(969, (char)0x2F39, 2).intern();
        decodeString51 = decodeChars(971, (char)0x7F19, 6).intern();
        decodeString52 = decodeChars(977, (char)0xF07E, 6).intern();
        decodeString53 = decodeChars(983, (char)0x0000, 8).intern();
        decodeString54 = decodeChars(991, (char)0x5171, 9).intern();
        decodeString55 = decodeChars(1000, (char)0x3C33, 6).intern();
        decodeString56 = decodeChars(1006, (char)0xF834, 6).intern();
        decodeString57 = decodeChars(1012, (char)0x0000, 5).intern();
        decodeString58 = decodeChars(1017, (char)0x0000, 5).intern();
        decodeString59 = decodeChars(1022, (char)0xC9E2, 5).intern();
        decodeString60 = decodeChars(1027, (char)0x0000, 5).intern();
        decodeString61 = decodeChars(1032, (char)0x0000, 9).intern();
        decodeString62 = decodeChars(1041, (char)0x0000, 7).intern();
        decodeString63 = decodeChars(1048, (char)0x0000, 6).intern();
        decodeString64 = decodeChars(1054, (char)0xF5B7, 4).intern();
        decodeString65 = decodeChars(1058, (char)0x8F6F, 4).intern();
        decodeString66 = decodeChars(1062, (char)0x0000, 10).intern();
        decodeString67 = decodeChars(1072, (char)0x0000, 5).intern();
        decodeString68 = decodeChars(1077, (char)0x491D, 7).intern();
        decodeString69 = decodeChars(1084, (char)0x8508, 7).intern();
        decodeString70 = decodeChars(1091, (char)0x0000, 3).intern();
        decodeString71 = decodeChars(1094, (char)0x935A, 5).intern();
        decodeString72 = decodeChars(1099, (char)0x9F71, 17).intern();
        decodeString73 = decodeChars(1116, (char)0x0000, 23).intern();
        decodeString74 = decodeChars(1139, (char)0x147C, 17).intern();
        decodeString75 = decodeChars(1156, (char)0x8647, 23).intern();
        decodeString76 = decodeChars(1179, (char)0xF114, 22).intern();
        decodeString77 = decodeChars(1201, (char)0x0000, 14).intern();
        decodeString78 = decodeChars(1215, (char)0x0000, 15).intern();
        decodeString79 = decodeChars(1230, (char)0x0000, 18).intern();
        decodeString80 = decodeChars(1248, (char)0x0000, 17).intern();
        decodeString81 = decodeChars(1265, (char)0x0000, 16).intern();
        decodeString82 = decodeChars(1281, (char)0x0000, 14).intern();
        decodeChars(1295, (char)0x0000, 13).intern();
        decodeString83 = decodeChars(1308, (char)0x0000, 16).intern();
        decodeString84 = decodeChars(1324, (char)0x0000, 14).intern();
        decodeString85 = decodeChars(1338, (char)0x0000, 16).intern();
        decodeString86 = decodeChars(1354, (char)0xE9C3, 16).intern();
        decodeChars(1370, (char)0xF082, 18).intern();
        decodeChars(1388, (char)0x6813, 18).intern();
        decodeString87 = decodeChars(1406, (char)0x0000, 18).intern();
        decodeString88 = decodeChars(1424, (char)0x0000, 18).intern();
        decodeString89 = decodeChars(1442, (char)0x0000, 20).intern();
        decodeString90 = decodeChars(1462, (char)0xDAB0, 16).intern();
        decodeString91 = decodeChars(1478, (char)0x0000, 21).intern();
        decodeString92 = decodeChars(1499, (char)0x0000, 18).intern();
        decodeString93 = decodeChars(1442, (char)0x0000, 20).intern();
        decodeString94 = decodeChars(1517, (char)0x0000, 22).intern();
        decodeString95 = decodeChars(1539, (char)0x0000, 20).intern();
        decodeString96 = decodeChars(1559, (char)0x0000, 19).intern();
        decodeString97 = decodeChars(1578, (char)0x6AEE, 10).intern();
        decodeString98 = decodeChars(1588, (char)0x3CE9, 11).intern();
        decodeString99 = decodeChars(1599, (char)0x0000, 11).intern();
        decodeString100 = decodeChars(1610, (char)0x0000, 11).intern();
        decodeString101 = decodeChars(1621, (char)0x0000, 11).intern();
        decodeString102 = decodeChars(1632, (char)0x0000, 13).intern();
        decodeString103 = decodeChars(1645, (char)0x8964, 14).intern();
        decodeString104 = decodeChars(1659, (char)0x0000, 5).intern();
        decodeString105 = decodeChars(1664, (char)0x0000, 12).intern();
        decodeChars(1676, (char)0x0000, 3).intern();
        decodeChars(1679, (char)0xC0EB, 8).intern();
        decodeChars(1687, (char)0xA69E, 19).intern();
        decodeChars(1706, (char)0x199F, 9).intern();
        decodeChars(1715, (char)0x1525, 20).intern();
        decodeChars(1735, (char)0x7D7B, 4).intern();
        decodeChars(1739, (char)0x0000, 5).intern();
        decodeChars(1744, (char)0x9C46, 4).intern();
        decodeChars(1748, (char)0x3553, 5).intern();
        decodeChars(1753, (char)0xD773, 12).intern();
        decodeString106 = decodeChars(1765, (char)0x0000, 4).intern();
        decodeChars(1769, (char)0xA730, 7).intern();
        int state = seed + 49;
        lastState = state % 128;
        int check = state % 2;
    }

    // Each char of the slice is XOR-ed with its index times the key and with the mask.
    private static String decodeChars(int offset, char mask, int length) {
        int state = seed + 31;
        lastState = state % 128;
        char[] result;
        int i = 0;
        if ((state % 2 != 0 ? (char)0 : 1) != 1) {
            result = new char[length];
            i = 1;
        } else {
            result = new char[length];
        }
        while ((i < length ? (char)1 : 0) == 1) {
            result[i] = (char)(charTable[offset + i] ^ (mask ^ (long)i * xorKey));
            i++;
        }
        String str = new String(result);
        int endState = seed + 49;
        lastState = endState % 128;
        int check = endState % 2;
        return str;
    }

    static void initCharTable() {
        try {
            byte[] bytes = "".getBytes("ISO-8859-1");
            char[] buffer = new char[1776];
            ByteBuffer.wrap(bytes).asCharBuffer().get(buffer, 0, buffer.length);
            charTable = buffer;
            xorKey = 3518061412262530309L;
        } catch (Throwable t) {
            throw sneakyRethrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
