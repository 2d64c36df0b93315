/*
 * Forwards in-game chat from a Bukkit server to a Discord webhook. On enable, it makes sure the
 * data folder exists, writes the default config if none is there, and reads the "webhook-url" key.
 * A webhook client is built only when that value is non-empty, and the plugin then registers
 * itself as a chat listener. Each chat message is formatted and sent through that client, and chat
 * is ignored when no client exists. On disable, the client is closed.
 */
package plugin.enzonic.com.discordWebhook;

import club.minnced.discord.webhook.WebhookClient;
import club.minnced.discord.webhook.WebhookClientBuilder;
import club.minnced.discord.webhook.send.WebhookMessageBuilder;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public final class DiscordWebhook extends JavaPlugin implements Listener {

    /**
     * Stays null when no URL is configured, so every use below checks for null first.
     */
    private WebhookClient webhookClient;
    private String webhookUrl;

    @Override
    public void onEnable() {
        // Crear el directorio de datos si no existe
        createConfigDirectory();

        // Guardar configuración predeterminada si el archivo no existe
        getLogger().info("Attempting to save default config...");
        // Writes the bundled config.yml only when no such file exists yet, so admin edits survive
        // restarts.
        saveDefaultConfig();
        getLogger().info("Default config saved.");

        // Cargar configuración
        getLogger().info("Attempting to load config...");
        // Must run after saveDefaultConfig so the URL can come from the freshly written file, and
        // before the client check that depends on webhookUrl.
        loadConfig();
        getLogger().info("Config loaded successfully.");

        // Construye el cliente de Webhook si la URL está configurada
        if (webhookUrl != null && !webhookUrl.isEmpty()) {
            WebhookClientBuilder builder = new WebhookClientBuilder(webhookUrl);
            webhookClient = builder.build();
            getLogger().info("Discord webhook connected.");
        } else {
            getLogger().warning("Webhook URL not configured. Discord integration disabled.");
        }

        // Registrar los eventos del plugin
        getServer().getPluginManager().registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        if (webhookClient != null) {
            webhookClient.close();
        }
    }

    private void loadConfig() {
        try {
            FileConfiguration config = getConfig();
            // A missing key yields null, which leaves the Discord integration disabled.
            webhookUrl = config.getString("webhook-url");
        } catch (Exception e) {
            getLogger().warning("Error loading config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void createConfigDirectory() {
        File dataFolder = getDataFolder();
        getLogger().info("Data folder path: " + dataFolder.getAbsolutePath());
        if (!dataFolder.exists()) {
            // A failed mkdirs is only logged, and startup continues.
            if (dataFolder.mkdirs()) {
                getLogger().info("Plugin data folder created.");
            } else {
                getLogger().warning("Failed to create plugin data folder.");
            }
        }
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if (webhookClient != null) {
            String playerName = event.getPlayer().getName();
            String message = event.getMessage();

            // Enviar mensaje al Webhook
            WebhookMessageBuilder messageBuilder = new WebhookMessageBuilder();
            // For example, player Steve typing "hi" produces "**Steve**: hi", which Discord shows
            // with the name in bold.
            messageBuilder.setContent("**" + playerName + "**: " + message);
            webhookClient.send(messageBuilder.build());
        }
    }
}
