// Stand-in for the game's BlockBehaviour: only the properties a block is made with.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;

    protected BlockBehaviour(Properties properties) {
        this.hasCollision = properties.hasCollision;
    }

    public static class Properties {
        private boolean hasCollision = true;

        public static Properties of() {
            return new Properties();
        }

        public Properties noCollission() {
            this.hasCollision = false;
            return this;
        }

        /**
         * This and noOcclusion change nothing here, unlike the game's instant breaking and
         * see-through rendering.
         */
        public Properties instabreak() {
            return this;
        }

        public Properties noOcclusion() {
            return this;
        }
    }
}
