<!-- Not shipped: declares nothing. -->
