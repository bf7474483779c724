package xox.labvorty.chatty;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

import xox.labvorty.chatty.init.ChattyInitialization;

/**
 * Main mod entry point for Chatty, a simple chat bubbles mod.
 */
@Mod(Chatty.MOD_ID)
public class Chatty {
    public static final String MOD_ID = "chatty";
    public static final Logger LOGGER = LogUtils.getLogger();

    public Chatty(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(ChattyInitialization::common);
    } // Constructor
} // class Chatty
