/*
 * Draws two timed, glitching titles at the center of the client screen. The schedule methods store
 * absolute wall-clock timestamps in static fields. onOverlay, registered once on the Forge event
 * bus, compares the current time to those timestamps every frame to pick each title's phase:
 * intact, corrupted letter by letter, held, fading, then switched off. The FAULT text corrupts
 * from its end, while the DETERMINATION username corrupts from its middle outward. Calling a
 * schedule method again overwrites that title's timeline and restarts it.
 */
package net.mcreator.kitapmodu;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.lwjgl.opengl.GL11;

public class TitleOverlay {

    private static final TitleOverlay INSTANCE = new TitleOverlay();
    /**
     * ensureRegistered checks this flag, so only the first schedule call puts INSTANCE on the
     * event bus.
     */
    private static boolean registered = false;

    // FAULT başlığı
    private static boolean showFault = false;
    private static String faultBaseText = "";
    private static long faultAppearAt = 0L;
    private static long faultGlitchStartAt = 0L;
    private static long faultGlitchDurationMs = 0L;
    private static long faultHoldEndAt = 0L;
    private static long faultFadeDurationMs = 0L;
    private static long faultRemoveAt = 0L;
    private static final int FAULT_COLOR = 0x8B0000;

    // DETERMINATION başlığı
    private static boolean showDetermination = false;
    private static String determinationLine1 = "";
    private static int determinationLine1Color = 0x8B0000;
    private static String determinationUsernameBase = "";
    private static int determinationLine2Color = 0xFFFFFF;
    private static long determinationGlitchStartAt = 0L;
    private static long determinationGlitchDurationMs = 0L;
    private static long determinationHoldEndAt = 0L;
    private static long determinationFadeDurationMs = 0L;
    private static long determinationRemoveAt = 0L;

    public static void ensureRegistered() {
        if (!registered) {
            MinecraftForge.EVENT_BUS.register(INSTANCE);
            registered = true;
        }
    }

    /**
     * Turns durations into absolute times. With now = 0 and arguments 1000, 2000, 1500, 500, 1000,
     * the text appears at 1000, starts glitching at 3000, is fully corrupted by 4500, starts
     * fading at 5000 and is removed at 6000.
     */
    public static void scheduleFaultTitle(String text, long appearDelayMs, long staticDurationMs,
                                          long glitchDurationMs, long holdAfterGlitchMs, long fadeDurationMs) {
        ensureRegistered();
        long now = System.currentTimeMillis();
        showFault = true;
        faultBaseText = text;
        faultAppearAt = now + appearDelayMs;
        faultGlitchStartAt = faultAppearAt + staticDurationMs;
        faultGlitchDurationMs = glitchDurationMs;
        faultHoldEndAt = faultGlitchStartAt + glitchDurationMs + holdAfterGlitchMs;
        faultFadeDurationMs = fadeDurationMs;
        faultRemoveAt = faultHoldEndAt + fadeDurationMs;
    }

    /**
     * Uses the same timeline as the fault title but with no appear delay, so both lines show as
     * soon as this is called. Only the username is corrupted; line1 stays intact.
     */
    public static void scheduleDeterminationTitle(String line1, int line1Color, String username, int line2Color,
                                                  long staticDurationMs, long glitchDurationMs,
                                                  long holdAfterGlitchMs, long fadeDurationMs) {
        ensureRegistered();
        long now = System.currentTimeMillis();
        showDetermination = true;
        determinationLine1 = line1;
        determinationLine1Color = line1Color;
        determinationUsernameBase = username;
        determinationLine2Color = line2Color;
        determinationGlitchStartAt = now + staticDurationMs;
        determinationGlitchDurationMs = glitchDurationMs;
        determinationHoldEndAt = determinationGlitchStartAt + glitchDurationMs + holdAfterGlitchMs;
        determinationFadeDurationMs = fadeDurationMs;
        determinationRemoveAt = determinationHoldEndAt + fadeDurationMs;
    }

    @SubscribeEvent
    public void onOverlay(RenderGameOverlayEvent.Post event) {
        // Post fires once per overlay element. Acting only on ALL draws the titles once per frame,
        // after the rest of the overlay.
        if (event.getType() != RenderGameOverlayEvent.ElementType.ALL) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        long now = System.currentTimeMillis();
        ScaledResolution sr = new ScaledResolution(mc);
        int centerX = sr.func_78326_a() / 2;
        int centerY = sr.func_78328_b() / 2;

        // FAULT
        if (showFault) {
            // Removal is tested before fading, so with a zero fade duration the title ends at
            // holdEnd and the fade division never runs with a zero divisor.
            if (now >= faultRemoveAt) {
                showFault = false;
            } else if (now >= faultAppearAt) {
                String display = faultBaseText;
                float alpha = 1f;
                if (now >= faultGlitchStartAt) {
                    display = corruptFromEnd(faultBaseText, now - faultGlitchStartAt, faultGlitchDurationMs);
                }
                if (now >= faultHoldEndAt) {
                    long fadeElapsed = now - faultHoldEndAt;
                    // Alpha falls linearly from 1 to 0 across the fade: with a 1000 ms fade, 250
                    // ms in gives 0.75.
                    alpha = 1f - Math.min(1f, (float) fadeElapsed / (float) faultFadeDurationMs);
                }
                drawBigCenteredText(mc, display, centerX, centerY - 20, FAULT_COLOR, 3.0f, alpha);
            }
        }

        // DETERMINATION
        if (showDetermination) {
            // There is no appear check here, so this title is drawn from the moment it is
            // scheduled.
            if (now >= determinationRemoveAt) {
                showDetermination = false;
            } else {
                String usernameDisplay = determinationUsernameBase;
                float alpha = 1f;

                if (now >= determinationGlitchStartAt) {
                    usernameDisplay = corruptFromMiddle(
                            determinationUsernameBase,
                            now - determinationGlitchStartAt,
                            determinationGlitchDurationMs
                    );
                }
                if (now >= determinationHoldEndAt) {
                    long fadeElapsed = now - determinationHoldEndAt;
                    alpha = 1f - Math.min(1f, (float) fadeElapsed / (float) determinationFadeDurationMs);
                }

                // Both lines share one alpha and fade together. The first line is 20 units above
                // center at scale 2, and the username is 8 units below at scale 1.6.
                drawBigCenteredText(mc, determinationLine1, centerX, centerY - 20, determinationLine1Color, 2.0f, alpha);
                drawBigCenteredText(mc, usernameDisplay, centerX, centerY + 8, determinationLine2Color, 1.6f, alpha);
            }
        }
    }

    // FAULT: sondan başa doğru bozma
    private static String corruptFromEnd(String base, long elapsedSinceGlitchStart, long glitchDuration) {
        // Replaces a growing run of trailing characters, one more per perLetterMs. For a 5-letter
        // text and a 1500 ms glitch, that is 300 ms per letter, so at 700 ms in the last two
        // letters are replaced; from 1500 ms on, all five are. An empty text returns an empty
        // string.
        if (elapsedSinceGlitchStart < 0) elapsedSinceGlitchStart = 0;
        int len = base.length();
        long perLetterMs = Math.max(1, glitchDuration / Math.max(1, len));
        int corruptedFromEnd = (int) Math.min(len, elapsedSinceGlitchStart / perLetterMs);

        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Seeding each replaced position with the 150 ms time bucket plus its index keeps that
        // letter steady across frames for one bucket, then changes it.
        long bucket = System.currentTimeMillis() / 150L;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            if (i >= len - corruptedFromEnd) {
                Random rnd = new Random(bucket * 1000L + i);
                sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
            } else {
                sb.append(base.charAt(i));
            }
        }
        return sb.toString();
    }

    // DETERMINATION: ortadan kenara doğru bozma
    private static String corruptFromMiddle(String base, long elapsedSinceGlitchStart, long duration) {
        // Counts corrupted characters the same way as corruptFromEnd, but chooses which ones by
        // their distance from the center.
        int len = base.length();
        if (len == 0) return base;

        if (elapsedSinceGlitchStart < 0) elapsedSinceGlitchStart = 0;
        long perCharMs = Math.max(1, duration / Math.max(1, len));
        int corruptedCount = (int) Math.min(len, elapsedSinceGlitchStart / perCharMs);

        // index’leri orta uzaklığa göre sırala (önce ortadakiler)
        Integer[] order = new Integer[len];
        for (int i = 0; i < len; i++) order[i] = i;
        // Sorted by distance from center with ties going left first: length 5 gives 2, 1, 3, 0, 4,
        // and length 4 (center 1.5) gives 1, 2, 0, 3.
        double center = (len - 1) / 2.0;

        // Önce mesafeye göre, eşitse soldan sağa
        Arrays.sort(order, (a, b) -> {
            double da = Math.abs(a - center);
            double db = Math.abs(b - center);
            int cmp = Double.compare(da, db);
            if (cmp != 0) return cmp;
            return Integer.compare(a, b);
        });

        // The first corruptedCount positions in that order are replaced, so the corruption spreads
        // outward from the middle.
        Set<Integer> corruptedSet = new HashSet<>();
        for (int i = 0; i < corruptedCount; i++) {
            corruptedSet.add(order[i]);
        }

        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        long bucket = System.currentTimeMillis() / 150L;
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            if (corruptedSet.contains(i)) {
                Random rnd = new Random(bucket * 1000L + i);
                sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
            } else {
                sb.append(base.charAt(i));
            }
        }
        return sb.toString();
    }

    private static void drawBigCenteredText(Minecraft mc, String text, int centerX, int centerY,
                                            int color, float scale, float alpha) {
        // Alpha becomes the top byte of the color: 0.5 rounds to 128, so 0x8B0000 becomes
        // 0x808B0000. A value that rounds below 1 draws nothing.
        if (alpha <= 0f) return;
        int a = Math.round(alpha * 255f);
        if (a > 255) a = 255;
        if (a < 1) return;
        int argb = (a << 24) | (color & 0x00FFFFFF);

        // The matrix and blending are set up here and undone in reverse at the end, so the
        // translate and scale don't carry into later overlay drawing. Source-alpha blending is
        // what makes the fade show.
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GlStateManager.func_179109_b(centerX, centerY, 0);
        GlStateManager.func_179152_a(scale, scale, scale);

        // The width is measured unscaled and the text is drawn at -w/2 in the translated, scaled
        // space, so it stays centered on centerX at any scale.
        int w = mc.field_71466_p.func_78256_a(text);
        mc.field_71466_p.func_175063_a(text, -w / 2f, 0f, argb);

        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }
}
